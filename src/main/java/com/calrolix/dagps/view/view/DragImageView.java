/*
 * ImageView that the user drags with one finger and pinch-zooms with two. It moves and resizes
 * itself inside its parent through layout and setFrame, working in raw screen coordinates.
 * onTouchEvent switches between the modes: a down starts a drag, a second pointer starts a zoom,
 * moves apply the current mode, and any pointer up ends it. Zooming sets the two at-limit flags,
 * and those flags decide whether a drag may move the view on each axis. setmActivity must be
 * called before any drag or zoom, because screen sizes are read through that activity.
 * setImageBitmap sets the size limits for zooming.
 */
package com.calrolix.dagps.view.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * 自定义的拖动缩放ImageView
 * 
 */
public class DragImageView extends ImageView {
	// 四个控制点.
	private int frameLeft, frameTop, frameRight, frameBottom;

	// 按下的点.垂直and水平
	private int lastRawX, lastRawY;
	/**
	 * pointerOffsetX is the touch x within the view. pointerOffsetY is the raw y minus the view's
	 * top.
	 */
	private int pointerOffsetX, pointerOffsetY;

	// 图片初始位置(整个屏幕开始).
	private int initialTop = -1, initialRight = -1, initialBottom = -1, initialLeft = -1;

	// 图片的原始宽高.
	private int imageWidth, imageHeight;

	// 最大,最小缩放图片.
	private int maxWidth, maxHeight, minWidth, minHeight;

	// 包含此View的Activity
	private Activity activity;

	/**
	 * This is subtracted from the screen height to give the bottom edge that vertical clamping
	 * uses.
	 */
	public int offsetHeight = 0; // 所有控件底部到屏幕底部的距离

	private enum MODE {// 枚举拖动，缩放
		NONE, DRAG, ZOOM
	}

	private MODE mode = MODE.NONE;

	/** true代表缩放后图片水平方向铺满屏幕，可水平拖动 */
	private boolean horizontalAtLimit = false;

	/** true代表缩放后图片垂直方向铺满屏幕，可垂直拖动 */
	private boolean verticalAtLimit = false;

	// 缩小后水平和垂直方向都不再铺满屏幕时为true
	private boolean fitted = false;
	/**
	 * startDistance is the finger spacing at the last applied zoom step, not at the start of the
	 * gesture.
	 */
	private float startDistance, currentDistance, scaleRatio;

	public DragImageView(Context context) {
		super(context);
	}

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 获取屏幕高度（px）
	 */
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * 调整图片的位置大小
	 * 
	 * @param l
	 *            左边界x坐标
	 * @param t
	 *            上边界y坐标
	 * @param r
	 *            右边界x坐标
	 * @param b
	 *            下边界y坐标
	 */
	private void layoutImage(int l, int t, int r, int b) {
		layout(l, t, r, b);
	}

	/**
	 * 获取屏幕宽度（px）
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * 多点触控时，计算最先放下的两指距离
	 */
	float getDistance(MotionEvent motionEvent) {
		// x轴坐标变化.
		float x = motionEvent.getX(0) - motionEvent.getX(1);
		// y轴坐标变化.
		float y = motionEvent.getY(0) - motionEvent.getY(1);
		// Uses pointer indices 0 and 1, which are the first two fingers still down.
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 多点触控
	 * 
	 * @param motionEvent
	 */
	void startZoom(MotionEvent motionEvent) {
		// A third or later finger does not restart the zoom.
		if (motionEvent.getPointerCount() == 2) {
			// 两点按下时的距离
			mode = MODE.ZOOM;
			startDistance = getDistance(motionEvent);
		}
	}

	/**
	 * 单点触控
	 * 
	 * @param motionEvent
	 */
	void startDrag(MotionEvent motionEvent) {
		mode = MODE.DRAG;
		lastRawX = (int) motionEvent.getRawX();
		lastRawY = (int) motionEvent.getRawY();
		pointerOffsetX = (int) motionEvent.getX();
		pointerOffsetY = (lastRawY - getTop());
	}

	void onDragOrZoom(MotionEvent motionEvent) {
		if (mode == MODE.DRAG) {
			// The frame is placed from the raw pointer position recorded on the previous event.
			// The current position is stored only after the layout.
			frameLeft = lastRawX - pointerOffsetX;
			frameRight = lastRawX + getWidth() - pointerOffsetX;
			frameTop = lastRawY - pointerOffsetY;
			frameBottom = lastRawY - pointerOffsetY + getHeight();
			// While the view is wider than the screen, its left edge may not move right of 0 and
			// its right edge may not move left of the screen width. For example, with a 1500 px
			// view on a 1080 px screen, a right edge of 1000 becomes 1080 and the left edge
			// becomes -420.
			if (horizontalAtLimit) {
				if (frameLeft >= 0) {
					frameLeft = 0;
					frameRight = getWidth();
				}

				if (frameRight <= getScreenWidth(activity)) {
					frameRight = getScreenWidth(activity);
					frameLeft = getScreenWidth(activity) - getWidth();
				}
			} else {
				// An axis that is not at its limit keeps its current position, so a view that fits
				// the screen cannot be dragged.
				frameLeft = getLeft();
				frameRight = getRight();
			}

			if (verticalAtLimit) {
				if (frameTop >= 0) {
					frameTop = 0;
					frameBottom = getHeight();
				}

				if (frameBottom <= getScreenHeight(activity) - offsetHeight) {
					frameBottom = getScreenHeight(activity) - offsetHeight;
					frameTop = getScreenHeight(activity) - offsetHeight - getHeight();
				}
			} else {
				frameTop = getTop();
				frameBottom = getBottom();
			}
			// Nothing moves unless at least one axis fills the screen.
			if (horizontalAtLimit || verticalAtLimit) {
				// 调整位置
				layoutImage(frameLeft, frameTop, frameRight, frameBottom);
			}
			lastRawX = (int) motionEvent.getRawX();
			lastRawY = (int) motionEvent.getRawY();
		} else if (mode == MODE.ZOOM) {
			currentDistance = getDistance(motionEvent);
			// Changes of 5 px or less are ignored to filter jitter.
			if (Math.abs(currentDistance - startDistance) > 5f) {
				// 设置缩放比例
				scaleRatio = currentDistance / startDistance;
				setScale(scaleRatio);
				// The ratio is measured from the last applied step, so the scaling is incremental.
				// For example, 200 px to 220 px gives 1.1, and the next step is measured from 220.
				startDistance = currentDistance;
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// 初始化view位置.
		if (initialTop == -1) {
			initialTop = top;
			initialLeft = left;
			initialBottom = bottom;
			initialRight = right;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking strips the pointer index so that the pointer down and up actions match their
		// cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// 手指压下屏幕
		case MotionEvent.ACTION_DOWN:
			startDrag(event);
			break;
		// 多点触摸
		case MotionEvent.ACTION_POINTER_DOWN:
			startZoom(event);
			break;
		// 移动时，拖动或缩放
		case MotionEvent.ACTION_MOVE:
			onDragOrZoom(event);
			break;
		// 非最后一个手指离开屏幕
		case MotionEvent.ACTION_POINTER_UP:
			mode = MODE.NONE;
			break;
		case MotionEvent.ACTION_UP:
			mode = MODE.NONE;
			break;
		default:
			break;
		}
		// The view always claims the event so that it keeps receiving the rest of the gesture.
		return true;
	}

	public void setImageBitmap(Bitmap b) {
		super.setImageBitmap(b);
		if (b != null) {
			imageWidth = b.getWidth();
			imageHeight = b.getHeight();

			// 允许放大到5倍
			maxWidth = imageWidth * 5;
			maxHeight = imageHeight * 5;
			// Integer division: a 100 px bitmap gives a minimum of 20 px and a maximum of 500 px.
			// The limits are compared against the view's current width in setScale.
			minWidth = imageWidth / 5;
			minHeight = imageHeight / 5;
		}
	}

	/**
	 * 缩放图片，change不等于1时，图片都会发生变化
	 * 
	 * @param change
	 */
	void setScale(float change) {
		
		// The cast happens before the division by 4. A 400 px wide view with a change of 1.1 gives
		// 40 / 4 = 10, so each side moves 10 px and the width becomes 420.
		int offsetX = (int) (getWidth() * Math.abs(1 - change)) / 4;
		int offsetY = (int) (getHeight() * Math.abs(1 - change)) / 4;
		// Enlarging stops once the view is wider than maxWidth, and shrinking stops once it is
		// narrower than minWidth.
		if (change > 1 && getWidth() <= maxWidth) {
			frameLeft = getLeft() - offsetX;
			frameTop = getTop() - offsetY;
			frameRight = getRight() + offsetX;
			frameBottom = getBottom() + offsetY;

			setFrame(frameLeft, frameTop, frameRight, frameBottom);

			// 记录放大后图片在垂直和水平方向是否铺满屏幕
			if (frameTop <= 0 && frameBottom >= getScreenHeight(activity) - offsetHeight) {
				verticalAtLimit = true;
			} else {
				verticalAtLimit = false;
			}

			if (frameLeft <= 0 && frameRight >= getScreenWidth(activity)) {
				horizontalAtLimit = true;
			} else {
				horizontalAtLimit = false;
			}

		} else if (change < 1 && getWidth() >= minWidth) {
			frameLeft = getLeft() + offsetX;
			frameTop = getTop() + offsetY;
			frameRight = getRight() - offsetX;
			frameBottom = getBottom() - offsetY;

			// 边界控制
			if (verticalAtLimit && frameTop > 0) {
				frameTop = 0;
				frameBottom = getBottom() - 2 * offsetY;
				if (frameBottom < getScreenHeight(activity) - offsetHeight) {
					frameBottom = getScreenHeight(activity) - offsetHeight;
					verticalAtLimit = false;
				}
			}
			if (verticalAtLimit && frameBottom < getScreenHeight(activity) - offsetHeight) {
				frameBottom = getScreenHeight(activity) - offsetHeight;
				frameTop = getTop() + 2 * offsetY;
				if (frameTop > 0) {
					frameTop = 0;
					verticalAtLimit = false;
				}
			}
			if (horizontalAtLimit && frameLeft >= 0) {
				frameLeft = 0;
				frameRight = getRight() - 2 * offsetX;
				if (frameRight <= getScreenWidth(activity)) {
					frameRight = getScreenWidth(activity);
					horizontalAtLimit = false;
				}
			}
			if (horizontalAtLimit && frameRight <= getScreenWidth(activity)) {
				frameRight = getScreenWidth(activity);
				frameLeft = getLeft() + 2 * offsetX;
				if (frameLeft >= 0) {
					frameLeft = 0;
					horizontalAtLimit = false;
				}
			}
			// setFrame runs in both branches. The only difference is that fitted is set when
			// neither axis fills the screen any longer.
			if (!horizontalAtLimit && !verticalAtLimit) {
				setFrame(frameLeft, frameTop, frameRight, frameBottom);
				fitted = true;
			} else {
				setFrame(frameLeft, frameTop, frameRight, frameBottom);
			}
		}
	}

	public void setmActivity(Activity mActivity) {
		this.activity = mActivity;
	}
}

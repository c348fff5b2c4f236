/*
 * ImageView that the user drags with one finger and pinch-zooms with two by changing its own
 * layout bounds. onTouchEvent sends DOWN to startDrag, POINTER_DOWN to startZoom and MOVE to
 * moveImage, and resets the mode on UP and POINTER_UP. Zoom steps go through setScale, which grows
 * or shrinks the frame and records whether it now covers the screen on each axis. Dragging moves
 * the view only along a covered axis and pins it so no gap opens at the screen edges. setmActivity
 * must be called before zooming or dragging, since screen sizes are read through that activity,
 * and the owner assigns the public statusBarHeight.
 */
package com.example.testpic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

public class DragImageView extends ImageView {
	private enum MODE {
		NONE, DRAG, ZOOM
	};
	/**
	 * Bounds from the first layout pass, captured in onLayout; -1 means no layout has happened
	 * yet.
	 */
	private int initTop = -1;
	private int initRight = -1;
	private int initBottom = -1;
	private int initLeft = -1;
	private int imageHeight, imageWidth;
	/**
	 * Zoom limits set in setImageBitmap at five times and one fifth of the bitmap size; setScale
	 * checks only the widths.
	 */
	private int maxWidth, maxHeight;
	private int minWidth, minHeight;
	/**
	 * Candidate bounds that moveImage and setScale compute before applying them.
	 */
	private int right, left, top, bottom;
	private int lastRawX, lastRawY;
	/**
	 * Where the finger touched the view at ACTION_DOWN, so the same point stays under the finger
	 * while dragging.
	 */
	private int downOffsetX, downOffsetY;
	private float newDistance;
	private float oldDistance;
	private float scale;

	private Activity activity;

	private MODE mode = MODE.NONE;

	/**
	 * True when the frame covers the full screen height (less statusBarHeight) or the full width;
	 * dragging along an axis is possible only while this holds for it.
	 */
	private boolean verticalBound = false;
	private boolean horizontalBound = false;

	/**
	 * Set when a shrink leaves the frame covering neither axis.
	 */
	private boolean zoomed = false;
	/**
	 * Subtracted from the screen height wherever vertical coverage is checked.
	 */
	public int statusBarHeight = 0;

	public DragImageView(Context context) {
		super(context);
	}

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static int getScreenHeight(Context c) {
		WindowManager manager = (WindowManager) c
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}

	private void layoutAt(int left, int top, int right, int bottom) {
		this.layout(left, top, right, bottom);
		
	}

	public static int getScreenWidth(Context c) {
		WindowManager manager = (WindowManager) c
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}



	/**
	 * Distance between the first two pointers; callers must ensure at least two are down.
	 */
	float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	void startZoom(MotionEvent event) {
		// Zoom starts only when exactly two pointers are down; a third finger does not reset
		// oldDistance.
		if (event.getPointerCount() == 2) {
			mode = MODE.ZOOM;
			oldDistance = spacing(event);
		}
	}

	void startDrag(MotionEvent event) {
		mode = MODE.DRAG;
		lastRawX = (int) event.getRawX();
		lastRawY = (int) event.getRawY();
		downOffsetX = (int) event.getX();
		// The vertical offset uses raw Y minus getTop(), so it is measured against the parent's
		// coordinates rather than event.getY().
		downOffsetY = lastRawY - this.getTop();
	}

	void moveImage(MotionEvent event) {
		if (mode == MODE.DRAG) {
			// Bounds are computed from the raw position stored at the previous event; lastRawX and
			// lastRawY are refreshed at the end.
			left = lastRawX - downOffsetX;
			right = lastRawX + getWidth() - downOffsetX;
			top = lastRawY - downOffsetY;
			bottom = lastRawY - downOffsetY + getHeight();
		
			// Keep the enlarged image covering the screen edges
			if (horizontalBound) {
				// Clamps so the left edge never passes 0 and the right edge never passes the
				// screen width. Example: a screen 1080 wide, a view 1500 wide and a computed left
				// of 100 give left 0 and right 1500.
				if (left >= 0) {
					right = getWidth();
					left = 0;
				}

				if (right <= getScreenWidth(activity)) {
					left = getScreenWidth(activity) - getWidth();
					right = getScreenWidth(activity);
				}
			} else {
				// On an axis that is not covered, the current position is kept, so that axis does
				// not move.
				left = getLeft();
				right = getRight();
			}

			if (verticalBound) {
				if (top >= 0) {
					bottom = getHeight();
					top = 0;
				}
				if (bottom <= getScreenHeight(activity) - statusBarHeight) {
					top = getScreenHeight(activity) - statusBarHeight
							- getHeight();
					bottom = getScreenHeight(activity) - statusBarHeight;

				}
			} else {
				top = getTop();
				bottom = getBottom();
			}

			// When neither axis is covered, no new layout is applied.
			if (horizontalBound || verticalBound) {
				layoutAt(left, top, right, bottom);
			}

			lastRawX = (int) event.getRawX();
			lastRawY = (int) event.getRawY();

		} else if (mode == MODE.ZOOM) {

			newDistance = spacing(event);
			// Changes of 5 px or less are ignored, and oldDistance advances only when a step is
			// applied, so small moves add up until they pass the threshold.
			if (Math.abs(newDistance - oldDistance) > 5f) {
				// Example: fingers moving from 200 to 220 px apart give a scale of 1.1.
				scale = (newDistance / oldDistance);
				setScale(scale);
				oldDistance = newDistance;
				
			}

		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Only the first layout is recorded; later layouts from dragging or zooming do not
		// overwrite it.
		if(initTop == -1) {
			initTop = t;
			initLeft = l;
			initBottom = b;
			initRight = r;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			startDrag(event);          
			break;
		case MotionEvent.ACTION_UP:
			mode = MODE.NONE;
			break;
		// Lifting one of two fingers ends the zoom; dragging resumes only after a new ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			mode = MODE.NONE;
			if (zoomed) {

			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startZoom(event);
			break;
		case MotionEvent.ACTION_MOVE:
			moveImage(event);
			break;
		default:
			break;
		}
		// Consumes every touch event so the whole gesture stream reaches this view.
		return true;
	}

	@Override
	public void setImageBitmap(Bitmap bmp) {
		super.setImageBitmap(bmp);
		if (bmp != null) {
			this.imageWidth = bmp.getWidth();
			this.imageHeight = bmp.getHeight();
			this.maxWidth = this.imageWidth * 5;
			this.maxHeight = this.imageHeight * 5;
			this.minWidth = this.imageWidth / 5;
			this.minHeight = this.imageHeight / 5;
		}
	}

	/**
	 * Grows for scale above 1 and shrinks for scale below 1, keeping the frame centred. Example:
	 * width 400 and scale 1.1 give a change of 40, each side moves 10, and the new width is 420.
	 */
	void setScale(float scale) {
		// Each side moves by a quarter of the size change
		float width = getWidth() * Math.abs(1 - scale);
		float height = getHeight() * Math.abs(1 - scale);
		// Growth continues while the width is at most maxWidth; the height is not checked.
		if (scale > 1 && this.getWidth() <= maxWidth) {
			this.left = this.getLeft() - (int) (width / 4);
			this.top = this.getTop() - (int) (height / 4);
			this.right = this.getRight() + (int) (width / 4);
			this.bottom = this.getBottom() + (int) (height / 4);
				setFrame(left, top, right, bottom);
			// Coverage is recomputed after each growth step; moveImage relies on these flags.
			if (top <= 0
					&& bottom >= getScreenHeight(activity) - statusBarHeight) {
				verticalBound = true;
			} else {
				verticalBound = false;
			}

			if (left <= 0 && right >= getScreenWidth(activity)) {
				horizontalBound = true;
			} else {
				horizontalBound = false;
			}

		} else if (scale < 1 && this.getWidth() >= this.minWidth) {
			left = this.getLeft() + (int) (width / 4);
			top = this.getTop() + (int) (height / 4);
			right = this.getRight() - (int) (width / 4);
			bottom = this.getBottom() - (int) (height / 4);
			// While an axis is covered, shrinking pins the edge that would open a gap and moves
			// the opposite edge twice as far. If that uncovers the screen, the edge is clamped
			// back to the screen and the axis is marked uncovered.
			if (verticalBound && top > 0) {
				top = 0;
				bottom = this.getBottom() - (int) (height / 4) * 2;
				if (bottom < getScreenHeight(activity) - statusBarHeight) {
					bottom = getScreenHeight(activity) - statusBarHeight;
					verticalBound = false;
				}
			}
			if (verticalBound && bottom < getScreenHeight(activity) - statusBarHeight) {
				bottom = getScreenHeight(activity) - statusBarHeight;
				top = this.getTop() + (int) (height / 4) * 2;
				if (top > 0 ) {
					top = 0;
					verticalBound = false;
				}
			}
			if (horizontalBound && left >= 0) {
				left = 0;
				right = this.getRight() - (int) (width / 4) * 2;
				if (right <= getScreenWidth(activity)) {
					right = getScreenWidth(activity);
					horizontalBound = false;
				}

			}
			if (horizontalBound && right <= getScreenWidth(activity)) {
				right = getScreenWidth(activity);
				left = this.getLeft() + (int) (width / 4) * 2;
				if (left >= 0 ) {
					left = 0;
					horizontalBound = false;
				}
			}

			// zoomed is set only when the shrunken frame covers neither axis.
			if (horizontalBound || verticalBound) {
				setFrame(left, top, right, bottom);
			} else {
				setFrame(left, top, right, bottom);
				zoomed = true;
			}
		}
	}

	/**
	 * Must be set before any touch, because the screen-size lookups call getSystemService on this
	 * activity.
	 */
	public void setmActivity(Activity activity) {
		this.activity = activity;
	}

}

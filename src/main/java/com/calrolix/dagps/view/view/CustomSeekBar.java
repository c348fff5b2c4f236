/*
 * SeekBar that carries a popup bubble. The constructors build a transparent, non-focusable
 * PopupWindow whose height comes from the popover bitmap and whose content is a PopoverView drawn
 * with a white anti-aliased paint. onMeasure later sets the popup's width from the track. Every
 * listener set on this bar, including the null one set at creation, is wrapped in
 * SeekBarChangeListenerWrapper before SeekBar sees it. animateProgress drives a decelerating float
 * animation through the progress animator listeners.
 */
package com.calrolix.dagps.view.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.calrolix.dagps.R;

/*-
 * @Description: 带弹出气泡的SeekBar
 */
@SuppressLint("NewApi")
public class CustomSeekBar extends SeekBar {
	Handler handler = new CallConfirmListener(this);
	PopupWindow popupWindow;
	View contentView;
	private float density;
	int thumbWidth;
	int popoverWidth;
	int popoverHeight;
	int popupOffsetX;
	int popupOffsetY;
	int trackWidth;
	/*- @Description: 弹出气泡显示的图片  */
	Bitmap popoverBitmap;
	/*-  @Description: 位图显示动画*/
	ValueAnimator animator;
	private Context context;

	public CustomSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPopup();
	}

	public CustomSeekBar(Context context) {
		super(context);
		this.context = context;
		initPopup();
	}

	/** @Title: initPopup @Description: 初始化弹出窗口和位图 */
	private void initPopup() {
		/*-  @Description: 安装包装后的进度监听 */
		this.setOnSeekBarChangeListener(null);
		/*-  @Description: 设置气泡位图 */
		popoverBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.popover);
		// The popup height is fixed to the bitmap height here, but its width waits for onMeasure,
		// because the track size is unknown until the view is measured.
		popoverHeight = popoverBitmap.getHeight();
		popoverWidth = popoverBitmap.getWidth();
		density = getResources().getDisplayMetrics().density;
		popupWindow = new PopupWindow();
		popupWindow.setHeight(popoverHeight);
		// Color.alpha(0) is 0, so this drawable is fully transparent.
		ColorDrawable cd = new ColorDrawable(Color.alpha(0));
		popupWindow.setBackgroundDrawable(cd);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(false);
		popupWindow.setTouchInterceptor(new CallCancelListener(this));
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		contentView = new PopoverView(this, context, paint);
		popupWindow.setContentView(contentView);
	}

	/**
	 * Each call builds a new animator and overwrites the field, so only the latest one is kept.
	 */
	final void animateProgress(float start, float end, int duration) {
		animator = ValueAnimator.ofFloat(start, end);
		animator.addUpdateListener(new ProgressAnimatorUpdateListener(this));
		animator.addListener(new ProgressAnimatorListener(this));
		animator.setDuration(duration);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.start();
	}

	@SuppressLint("NewApi")
	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// getMeasuredWidth() is the size from this measurement.
		thumbWidth = getThumb().getIntrinsicWidth();
		// The track excludes one thumb width. For example, a measured width of 500 px and a 40 px
		// thumb give 460; with a 60 px popover the popup becomes 520 px wide.
		trackWidth = getMeasuredWidth() - thumbWidth;
		popupWindow.setWidth(trackWidth + popoverWidth);

	}
	
	/**
	 * The caller's listener is wrapped even when it is null. This is how initPopup installs the
	 * wrapper when the caller has no listener of its own.
	 */
	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		super.setOnSeekBarChangeListener(new SeekBarChangeListenerWrapper(this, l));
	}

}

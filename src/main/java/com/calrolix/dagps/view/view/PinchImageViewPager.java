package com.calrolix.dagps.view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager of PinchImageViews: while the page in front is zoomed and can still move sideways,
 * the drag goes to the picture instead of turning the page.
 */
public class PinchImageViewPager extends ViewPager {
    private PinchImageView mainPinchImageView;

    public PinchImageViewPager(Context context) {
        super(context);
    }

    public PinchImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMainPinchImageView(PinchImageView view) {
        mainPinchImageView = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mainPinchImageView != null && mainPinchImageView.getOuterScale() > 1f
                && mainPinchImageView.canScrollHorizontally(1) && mainPinchImageView.canScrollHorizontally(-1)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

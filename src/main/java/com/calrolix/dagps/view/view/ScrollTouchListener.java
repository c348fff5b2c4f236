package com.calrolix.dagps.view.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * When a touch ends, asks the scroll-state handler to look at the position a little later, once
 * the fling has moved the view.
 */
class ScrollTouchListener implements View.OnTouchListener {
	final LazyScrollView scrollView;

	ScrollTouchListener(LazyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && scrollView.scrollHandler != null) {
			scrollView.scrollHandler.sendMessageDelayed(scrollView.scrollHandler.obtainMessage(1), 200);
		}
		return false;
	}
}

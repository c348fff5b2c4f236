package com.calrolix.dagps.view.view;

import android.os.Handler;
import android.os.Message;

/**
 * Tells the scroll listener whether the view is at its top, at its bottom or in between.
 */
class ScrollStateHandler extends Handler {
	final LazyScrollView scrollView;

	ScrollStateHandler(LazyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (scrollView.scrollListener == null || scrollView.contentView == null) {
			return;
		}
		if (scrollView.getScrollY() == 0) {
			scrollView.scrollListener.onScrollToTop();
		} else if (scrollView.contentView.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
			scrollView.scrollListener.onScrollToBottom();
		} else {
			scrollView.scrollListener.onScrolling();
		}
	}
}

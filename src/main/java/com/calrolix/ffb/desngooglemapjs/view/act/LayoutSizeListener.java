/*
 * Records the map and playback-control heights on the first global layout of the playback screen.
 * firstLayout is cleared, so later layouts keep those original values.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.view.ViewTreeObserver;

/**
 * 记录布局原始高度
 * */
class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PlayBackGoogleJsAty activity;

	LayoutSizeListener(PlayBackGoogleJsAty act) {
		this.activity = act;
	}

	@Override
	public void onGlobalLayout() {
		if (activity.firstLayout) {
			activity.firstLayout = false;
			activity.mapLayoutHeight = activity.mapLayout.getHeight();
			activity.controlLayoutHeight = activity.playbackControlView
					.getHeight();
		}
	}
}

/*
 * Centres the playback map on the phone's location by calling the page's setPhoneLocCenter with
 * latitude, longitude, the tag geo and 1; it is posted to the UI thread because WebView calls must
 * run there.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.location.Location;

/**
 * 更新手机定位Runnable
 * */
class PhoneLocationRunnable implements Runnable {
	final PlayBackGoogleJsAty activity;
	final Location location;

	PhoneLocationRunnable(PlayBackGoogleJsAty activity, Location ol) {
		this.activity = activity;
		this.location = ol;
	}

	@Override
	public void run() {
		activity.playbackWebView
				.loadUrl(String
						.format("javascript:setPhoneLocCenter(\"%s\",\"%s\",\"%s\",1)",
								location.getLatitude(),
								location.getLongitude(), "geo"));
	}
}

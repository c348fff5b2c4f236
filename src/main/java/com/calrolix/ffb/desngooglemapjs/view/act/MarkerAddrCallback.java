/*
 * Receives the reverse-geocoded address of a marker and posts MarkerAddrTextRunnable to the UI
 * thread to show it in the given TextView; only addr is passed on.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.widget.TextView;

import com.calrolix.ffb.basemapdesn.view.ResultCallback;

/**
 * Map标点地址回调
 * */
class MarkerAddrCallback implements ResultCallback {
	final GoogleMapJSMarkersAct activity;
	final TextView textView;

	MarkerAddrCallback(GoogleMapJSMarkersAct owner, TextView tv) {
		this.activity = owner;
		this.textView = tv;
	}

	@Override
	public void onResult(String addr, String lat) {
		activity.runOnUiThread(new MarkerAddrTextRunnable(this, addr));
	}
}

/*
 * Receives the address resolved for a playback point and posts PlaybackAddrTextRunnable to the UI
 * thread to show it in the given TextView; only addr is passed on.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.widget.TextView;

import com.calrolix.ffb.basemapdesn.view.ResultCallback;

/**
 * 根据回放点Latlng解析地址回调
 * */
class PlaybackAddrCallback implements ResultCallback {
	final PlayBackGoogleJsAty activity;
	final TextView textView;

	PlaybackAddrCallback(PlayBackGoogleJsAty owner, TextView tv) {
		this.activity = owner;
		this.textView = tv;
	}

	@Override
	public void onResult(String addr, String latlng) {
		activity.runOnUiThread(new PlaybackAddrTextRunnable(this, addr));
	}
}

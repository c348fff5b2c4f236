/*
 * A Runnable whose run does nothing; it only holds the playback screen passed in.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

/**
 * 空操作Runnable
 * */
class PlaybackNoopRunnable implements Runnable {
	final PlayBackGoogleJsAty activity;

	PlaybackNoopRunnable(PlayBackGoogleJsAty activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}

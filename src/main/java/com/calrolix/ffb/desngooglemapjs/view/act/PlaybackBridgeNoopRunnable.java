/*
 * A Runnable whose run does nothing; it only holds the PlaybackJsBridge that posted it.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

/**
 * 空操作Runnable
 * */
class PlaybackBridgeNoopRunnable implements Runnable {
	final PlaybackJsBridge owner;

	PlaybackBridgeNoopRunnable(PlaybackJsBridge br) {
		this.owner = br;
	}

	@Override
	public void run() {
	}
}

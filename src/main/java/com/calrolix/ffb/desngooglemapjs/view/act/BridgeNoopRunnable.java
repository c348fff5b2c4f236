/*
 * A Runnable whose run does nothing; it only holds the bridge that created it.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

/**
 * 空操作Runnable
 * */
class BridgeNoopRunnable implements Runnable {
	final MapJsBridge owner;

	BridgeNoopRunnable(MapJsBridge br) {
		this.owner = br;
	}

	@Override
	public void run() {
	}
}

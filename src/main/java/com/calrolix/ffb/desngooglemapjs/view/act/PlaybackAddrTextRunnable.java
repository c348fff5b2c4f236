/*
 * Sets the TextView held by its PlaybackAddrCallback to the resolved address; it is posted to the
 * UI thread.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

/**
 * 设置回调地址runnable
 * */
class PlaybackAddrTextRunnable implements Runnable {
	final PlaybackAddrCallback owner;
	final String addr;

	PlaybackAddrTextRunnable(PlaybackAddrCallback pc, String addr) {
		this.owner = pc;
		this.addr = addr;
	}

	@Override
	public void run() {
		owner.textView.setText(addr);
	}
}

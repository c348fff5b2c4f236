/*
 * Writes an address into the TextView held by its MarkerAddrCallback; it is posted to the UI
 * thread.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

/**
 * 设置回调地址runnable
 * */
class MarkerAddrTextRunnable implements Runnable {
	final MarkerAddrCallback owner;
	final String addr;

	MarkerAddrTextRunnable(MarkerAddrCallback mc, String addr) {
		this.owner = mc;
		this.addr = addr;
	}

	@Override
	public void run() {
		owner.textView.setText(addr);
	}
}

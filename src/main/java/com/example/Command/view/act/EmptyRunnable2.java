/*
 * Runnable that holds a WebpageChromeClient reference; running it has no effect.
 */
package com.example.Command.view.act;

class EmptyRunnable2 implements Runnable {
	final WebpageChromeClient activity;

	EmptyRunnable2(WebpageChromeClient activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}

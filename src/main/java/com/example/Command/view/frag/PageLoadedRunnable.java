/*
 * Runnable that the chrome client posts once loading reaches 100; running it has no effect.
 */
package com.example.Command.view.frag;

class PageLoadedRunnable implements Runnable {
	final WebpageChromeClient webpageChromeClient;

	PageLoadedRunnable(WebpageChromeClient activity) {
		this.webpageChromeClient = activity;
	}

	@Override
	public void run() {
	}
}

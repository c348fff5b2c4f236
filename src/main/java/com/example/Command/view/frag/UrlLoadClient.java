/*
 * WebViewClient put on the spare popup WebView that loads each requested URL into the fragment's
 * main webView and returns true, so the popup itself never navigates.
 */
package com.example.Command.view.frag;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlLoadClient extends WebViewClient {
	final WebpageChromeClient webpageChromeClient;

	UrlLoadClient(WebpageChromeClient activity) {
		this.webpageChromeClient = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		webpageChromeClient.frag.webView.loadUrl(url);
		return true;
	}
}

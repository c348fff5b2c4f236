/*
 * WebViewClient that loads each requested URL into the activity's webView, reached through the
 * chrome client, and returns true so no outside app handles the link.
 */
package com.example.Command.view.act;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideClient extends WebViewClient {
	final WebpageChromeClient activity;

	UrlOverrideClient(WebpageChromeClient activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.activity.webView.loadUrl(url);
		return true;
	}

}

/*
 * Bridge-aware WebViewClient for WebpageIndexAct that replaces some failed loads with a bundled
 * 404 page and sends map-scheme URLs to an outside app by Intent instead of loading them. Both URL
 * hooks use the same scheme test, and the override hook calls the intercept hook, so the Intent is
 * started from one place.
 */
package com.example.Command.view.act;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.calrolix.ffb.jsbridge.BridgeWebView;
import com.calrolix.ffb.jsbridge.BridgeWebViewClient;

class WebpageIndexClient extends BridgeWebViewClient {
	final WebpageIndexAct activity;

	WebpageIndexClient(WebpageIndexAct activity, BridgeWebView webView) {
		super(webView);
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Only -2, -6 and -8 (WebViewClient's host lookup, connect and timeout errors) load the
		// bundled page; other codes keep whatever the superclass did.
		if (errorCode == -2 || errorCode == -6 || errorCode == -8) {
			view.loadUrl("file:///android_asset/404/404.html");
		}
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		// A URL without a scheme, or an empty one, skips the map check and goes to the bridge
		// client.
		if ((!TextUtils.isEmpty(url)) && Uri.parse(url).getScheme() != null) {
			String scheme = Uri.parse(url).getScheme().trim();
			if (scheme.equalsIgnoreCase("baidumap")
					|| scheme.equalsIgnoreCase("bdapp")) {
				// Failures to start the activity, such as no app for the scheme, are caught and
				// answered by posting an InstallMapToastRunnable to the UI thread, because this
				// hook can run off the UI thread.
				try {
					Intent intent = new Intent();
					intent.setData(Uri.parse(url.replace("bdapp", "baidumap")));// 将bdapp协议转换为baidumap
					activity.startActivity(intent);
				} catch (Exception e) {
					activity.runOnUiThread(new InstallMapToastRunnable(activity.context));
					e.printStackTrace();
				}
				// Returning null lets the WebView carry on with the request itself.
				return null;
			}
		}
		return super.shouldInterceptRequest(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if ((!TextUtils.isEmpty(url)) && Uri.parse(url).getScheme() != null) {
			String scheme = Uri.parse(url).getScheme().trim();
			if (scheme.equalsIgnoreCase("baidumap")
					|| scheme.equalsIgnoreCase("bdapp")) {
				// The intercept hook is called only to start the Intent; returning true keeps the
				// WebView from navigating to the map URL.
				shouldInterceptRequest(view, url);
				return true;
			}
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}

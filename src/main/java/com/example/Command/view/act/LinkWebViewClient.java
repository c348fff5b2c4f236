/*
 * Web view client that sends every navigation into the owner's activity web view and returns true,
 * so the view that raised the request never loads the address itself.
 */
package com.example.Command.view.act;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkWebViewClient extends WebViewClient {
    final WebpageChromeClient2 owner;

    LinkWebViewClient(WebpageChromeClient2 webpacc2) {
        super();
        this.owner = webpacc2;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.owner.activity.webView.loadUrl(url);
        return true;
    }
}

/*
 * Bridge web view client for the records page that passes map links to an installed map app. URLs
 * with scheme "baidumap" or "bdapp", matched in any letter case, are sent out through an implicit
 * intent. If no app can take that intent, the user sees a toast. Other URLs go to the bridge
 * client's default handling.
 */
package com.example.Command.view.act;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.calrolix.ffb.jsbridge.BridgeWebView;
import com.calrolix.ffb.jsbridge.BridgeWebViewClient;

class RecordsWebViewClient extends BridgeWebViewClient {
    final WebpageRecordsAct activity;

    RecordsWebViewClient(WebpageRecordsAct webpacctact, BridgeWebView bridgewebview) {
        super(bridgewebview);
        this.activity = webpacctact;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String js = "var script = document.createElement('script');" +
                "script.type = 'text/javascript';";
        js += "script.src = 'file:///android_asset/zepto.js';";
        super.onPageFinished(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // The URL is parsed twice: once to check for a scheme and once to read it, after trimming.
        if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
            String scheme = Uri.parse(url).getScheme().trim();
            if (scheme.equalsIgnoreCase("baidumap") || scheme.equalsIgnoreCase("bdapp")) {
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url.replace("bdapp", "baidumap")));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // This method can run off the UI thread, so the toast is posted to the UI
                    // thread.
                    activity.runOnUiThread(new InstallMapToastRunnable(activity.context));
                    e.printStackTrace();
                }

                // After the map app is launched, null makes the web view handle the request
                // itself.
                return null;
            }
        }
        return super.shouldInterceptRequest(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
            String scheme = Uri.parse(url).getScheme().trim();
            if (scheme.equalsIgnoreCase("baidumap") || scheme.equalsIgnoreCase("bdapp")) {
                // The launch is reused from shouldInterceptRequest, and returning true stops the
                // web view from navigating to the map link.
                this.shouldInterceptRequest(webView, url);
                return true;
            }
        }

        return super.shouldOverrideUrlLoading(webView, url);
    }
}

/*
 * WebChromeClient for the activity's web view. It drives the activity's progress bar, reveals the
 * web view at 100 percent and then posts EmptyRunnable once the activity is initialized.
 * New-window requests are routed back into the same web view with a LinkWebViewClient. Geolocation
 * is granted only to an origin whose scheme, host and port match the configured server URL.
 */
package com.example.Command.view.act;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calrolix.dynamicload.entity.UserInfo;
import com.calrolix.ffb.desnnetlib.net.NetworkClientBase;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.Command.dialog.AppInfo;

/**
 * 处理js弹框，网站图标，加载进度等
 */
class WebpageChromeClient2 extends WebChromeClient {

    final WebView webView;
    final WebpageRecordsAct activity;

    WebpageChromeClient2(WebpageRecordsAct main, WebView webView) {
        super();
        this.activity = main;
        this.webView = webView;
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        // webview 默认图标
        super.onReceivedIcon(view, icon);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Instead of opening a separate window, the same WebView goes back through the
        // WebViewTransport, so the new page loads in the current view; sending resultMsg lets
        // WebView continue, and returning true reports that the window was provided.
        LinkWebViewClient client = new LinkWebViewClient(this);
        webView.setWebViewClient(client);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(webView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        // The false retain flag means the decision is not remembered, so the prompt comes again on
        // later requests.
        callback.invoke(origin, isWebpageOrigin(origin), false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    static boolean isWebpageOrigin(String origin) {
        UserInfo info = AppInfo.getInstance().getUserInfo();
        // A null origin, no user, or no server URL denies access.
        if (origin == null || info == null || info.serverUrl == null) {
            return false;
        }
        Uri expected = Uri.parse(NetworkClientBase.toServer(info.serverUrl));
        Uri actual = Uri.parse(origin);
        // Example: a server URL with https scheme and no port has an effective port of 443, so it
        // matches an origin on the same host that states port 443; an http origin on that host
        // fails the scheme check.
        return expected.getScheme() != null && expected.getScheme().equalsIgnoreCase(actual.getScheme())
                && expected.getHost() != null && expected.getHost().equalsIgnoreCase(actual.getHost())
                && effectivePort(expected) == effectivePort(actual);
    }

    private static int effectivePort(Uri uri) {
        int port = uri.getPort();
        if (port != -1) {
            return port;
        }
        // Any scheme other than https defaults to 80.
        return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        LogUtil.log("newProgress*100", newProgress + "");
        // At 100 the bar hides and the page shows; below 100 the bar is shown again if it was
        // hidden, so it comes back on each new load.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
            activity. webView.setVisibility(View.VISIBLE);
            if (activity.initialized) {
                activity.runOnUiThread(new EmptyRunnable(this));
            }
        } else {
            if (activity.progressBar.getVisibility() == View.GONE)
                activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        }
    }
}

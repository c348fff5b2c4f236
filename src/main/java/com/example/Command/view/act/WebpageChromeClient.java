/*
 * Chrome client for WebpageIndexAct's web view. It replaces JavaScript alert, confirm and prompt
 * with native dialogs, and the listener classes settle each JsResult from user input. It also
 * mirrors page progress into the activity's progress bar and reuses the same web view when the
 * page asks for a new window. Geolocation prompts are answered by an origin check. On Android
 * versions before M, it swaps in a bundled error page when the page title looks like an error.
 */
package com.example.Command.view.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.Command.R;

class WebpageChromeClient extends WebChromeClient {
    final WebpageIndexAct activity;
    final WebView webView;

    WebpageChromeClient(WebpageIndexAct webpageindexact, WebView webview) {
        super();
        this.activity = webpageindexact;
        this.webView = webview;
    }

    /**
     * A new-window request is served by the existing web view: it gets a UrlOverrideClient, is
     * handed over through the transport, and the message is sent so the request completes.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        webView.setWebViewClient(new UrlOverrideClient(this));
        transport.setWebView(webView);
        resultMsg.sendToTarget();
        return true;
    }

    /*
     *  允许 H5 页面使用定位，否则页面里的定位功能无法使用
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Granted only to the configured webpage origin.
        callback.invoke(origin, WebpageChromeClient2.isWebpageOrigin(origin), false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // When the hosting activity is finishing, no dialog is shown and true tells the web view
        // the alert was handled.
        if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isFinishing()) {
            return true;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(activity.getString(R.string.str_tip)).setMessage(message).setPositiveButton(activity.getString(R.string.str_ok), null);
        builder.setOnKeyListener(new AlertKeyListener(this));
        builder.setCancelable(false);
        builder.create().show();
        // The result is confirmed right after the dialog appears, so the page continues without
        // waiting for OK.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isFinishing()) {
            return true;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);

        builder.setTitle(activity.getString(R.string.str_tip)).setMessage(message).setPositiveButton(activity.getString(R.string.str_ok), new ConfirmClickListener(this, result))
                .setNeutralButton(activity.getString(R.string.str_cancel), new CancelClickListener(this, result));
        // The buttons settle the result through their listeners; the cancel listener covers
        // dismissal by other means, and the key listener swallows keys such as back.
        builder.setOnCancelListener(new JsResultCancelListener(this, result));
        builder.setOnKeyListener(new JsConfirmKeyListener(this));
        builder.create().show();
        return true;
    }

    /**
     * Shows the message with a single-line field preset to defaultValue; OK confirms with the
     * typed text, Cancel cancels, and keys are consumed.
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isFinishing()) {
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(activity.getString(R.string.str_tip)).setMessage(message);
        EditText et = new EditText(view.getContext());
        et.setSingleLine();
        et.setText(defaultValue);
        builder.setView(et).setPositiveButton(activity.getString(R.string.str_ok), new JsPromptConfirmListener(this, result, et))
                .setNeutralButton(activity.getString(R.string.str_cancel), new JsPromptCancelListener(this, result));
        builder.setOnKeyListener(new JsPromptKeyListener(this));
        builder.create().show();
        return true;
    }

    /**
     * Below 100 the progress bar is shown again if hidden and its value updated; at 100 it is
     * hidden and the web view shown.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        LogUtil.log("newProgress*100", newProgress + "");
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
            // EmptyRunnable2 is posted to the UI thread only once the activity reports it is
            // initialized.
            if (activity.initialized) {
                activity.runOnUiThread(new EmptyRunnable2(this));
            }
        } else {
            if (activity.progressBar.getVisibility() == View.GONE) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Title matching applies only below API 23. A title such as "Error loading page" contains
        // "Error", so the view first loads a blank page and then the bundled 404 asset.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("cannot be found")) {
                view.loadUrl("about:blank");
                String urlError = "file:///android_asset/404/404.html";
                view.loadUrl(urlError);
            }
        }
    }
}

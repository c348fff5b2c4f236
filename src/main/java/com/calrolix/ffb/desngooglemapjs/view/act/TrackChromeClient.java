/*
 * Chrome client for the track page: it grants geolocation to the page and, when the page first
 * reaches full progress, refreshes the track on the activity. The activity's firstRun flag makes
 * that refresh a one-time step.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calrolix.ffb.desnutilslib.log.LogUtil;

class TrackChromeClient extends WebChromeClient {
    final GoogleJSTrackBaseAct activity;

    TrackChromeClient(GoogleJSTrackBaseAct activity) {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        // Grants geolocation to this origin without retaining the choice.
        callback.invoke(origin, true, false);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        LogUtil.debug("newProgress*100", newProgress + "");
        if (newProgress == 100 && activity.firstRun) {
            activity.runOnUiThread(new RunTrackRunnable(this));
            // Clearing firstRun stops later 100% progress events from refreshing the track again.
            activity.firstRun = false;
        }
    }
}

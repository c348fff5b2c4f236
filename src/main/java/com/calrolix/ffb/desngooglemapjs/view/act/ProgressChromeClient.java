/*
 * WebChromeClient for GoogleMapJSMarkersAct: grants geolocation to any origin and starts the
 * presenter's refresh when the page first reaches full progress, using the activity's firstLoad
 * flag.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calrolix.ffb.desnutilslib.log.LogUtil;

class ProgressChromeClient extends WebChromeClient {
    final GoogleMapJSMarkersAct activity;

    ProgressChromeClient(GoogleMapJSMarkersAct activity) {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        // Grants for this request only; false for retain means the choice is not remembered for
        // the origin.
        callback.invoke(origin, true, false);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        LogUtil.debug("newProgress*100", newProgress + "");
        // only react to the first complete page load
        if ((newProgress == 100) && (this.activity.firstLoad)) {
            this.activity.runOnUiThread(new PageLoadedTask(this));
            // Cleared so later reloads reaching 100 do not start another refresh.
            this.activity.firstLoad = false;
        }
    }
}

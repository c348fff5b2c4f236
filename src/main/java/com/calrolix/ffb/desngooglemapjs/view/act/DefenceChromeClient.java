/*
 * Chrome client for the geofence settings page: it grants geolocation to the page and, on the
 * first full load, draws the saved fence. The activity's initialFence flag limits that drawing to
 * one run.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calrolix.ffb.desnutilslib.log.LogUtil;

class DefenceChromeClient extends WebChromeClient {
    private final GoogleJSDefenceSettingBaseAct activity;

    DefenceChromeClient(GoogleJSDefenceSettingBaseAct activity) {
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
        if (newProgress == 100 && activity.initialFence) {
            // The radius is cast to int, dropping any fraction (350.7 becomes 350); the centre
            // comes from the activity's defenceLat and defenceLon, not from the defence object.
            activity.setFenceJs((int) activity.defence.getDefenceRad(), activity.defenceLat, activity.defenceLon);
            activity.initialFence = false;
        }
    }
}

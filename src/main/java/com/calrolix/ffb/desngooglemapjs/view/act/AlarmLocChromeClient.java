/*
 * Chrome client for the alarm-location page: it grants geolocation to the page and, the first time
 * the page finishes loading, draws the car's position and starts an address lookup. The activity's
 * firstFix flag is the shared state that makes this a one-time step.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

class AlarmLocChromeClient extends WebChromeClient {
    private final GoogleJSAlarmLocAct activity;

    AlarmLocChromeClient(GoogleJSAlarmLocAct activity) {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        // Grants geolocation to this origin for the current request only; the final false means
        // the decision is not remembered.
        callback.invoke(origin, true, false);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        LogUtil.debug("newProgress*100", newProgress + "");
        // onProgressChanged fires many times per load, so requiring both 100 and firstFix keeps
        // the drawing to a single run.
        if (newProgress == 100 && activity.firstFix) {
            List<String> coords = new ArrayList<>();
            coords.add("" + String.format("{'lat':'%s','lng':'%s'}", activity.carInfo.getLat(), activity.carInfo.getLng()));
            // The trailing argument is 1 here, while the fence screen's DrawCenterRunnable passes
            // 0 to the same page function.
            activity.webView.loadUrl(String.format("javascript:locationDrawlines(\"%s\",\"%s\",\"%s\")", coords, activity.presenter.getInfoHtml(activity.carInfo), 1));
            // Cleared before the lookup so a later 100% progress event does not draw the car
            // again.
            activity.firstFix = false;
            activity.lookupAddress(activity.carInfo.getLat(), activity.carInfo.getLng(), activity.addrView);
        }
    }
}

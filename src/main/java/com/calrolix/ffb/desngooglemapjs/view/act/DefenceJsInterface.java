/*
 * JavaScript bridge for the fence page: the page reports the fence centre, which is written into
 * the activity's defence object, and signals when the fence is drawn so the car marker can be
 * added on the UI thread.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.webkit.JavascriptInterface;

class DefenceJsInterface {
    final GoogleJSDefenceSettingBaseAct activity;

    DefenceJsInterface(GoogleJSDefenceSettingBaseAct activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String returnFenceCenterLatLng(double lat, double lng) {
        activity.defence.setDefenceLat(lat);
        activity.defence.setDefenceLon(lng);
        return "";
    }

    @JavascriptInterface
    public String returnInitFenceComplete() {
        activity.runOnUiThread(new DrawCenterRunnable(this));
        return "";
    }
}

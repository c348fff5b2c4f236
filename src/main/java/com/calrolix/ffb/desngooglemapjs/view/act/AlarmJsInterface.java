/*
 * Bridge object exposed to the alarm map page's JavaScript; its returnAddr callback hands control
 * back to the activity's UI thread through a NoOpRunnable2.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.webkit.JavascriptInterface;

class AlarmJsInterface {
    final GoogleJSAlarmLocAct activity;

    AlarmJsInterface(GoogleJSAlarmLocAct activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void returnAddr(String addr) {
        activity.runOnUiThread(new NoOpRunnable2(this));
    }
}

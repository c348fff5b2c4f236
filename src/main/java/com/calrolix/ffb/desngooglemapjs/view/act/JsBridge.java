/*
 * Object the track map page calls as "android"; returnAddr only posts a NoOpRunnable to the UI
 * thread.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.webkit.JavascriptInterface;

class JsBridge {
    final GoogleJSTrackBaseAct activity;

    JsBridge(GoogleJSTrackBaseAct activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void returnAddr(String address) {
        this.activity.runOnUiThread(new NoOpRunnable(this));
    }
}

/*
 * JavaScript bridge for the playback page: address results are posted to the UI thread for
 * display, and the lines-drawn signal starts point-by-point playback by sending message 12.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.webkit.JavascriptInterface;

class PlayBackJsInterface {
    final GoogleJSPlayBackBaseAct activity;

    PlayBackJsInterface(GoogleJSPlayBackBaseAct activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void returnAddr(String addr) {
        //地址
        activity.runOnUiThread(new SetPlayBackAddrRunnable(this, addr));
    }

    @JavascriptInterface
    public String returnInitLinesComplete() {
        //轨迹绘制完成，开始逐点回放
        activity.handler.sendEmptyMessage(12);
        return "";
    }
}

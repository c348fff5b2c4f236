/*
 * Exposes callbacks the WebView page invokes from JavaScript and forwards each to the owning
 * GoogleJsPlayBackFrag. JavaScript-bridge methods run off the UI thread, so one method posts a
 * Runnable to the UI thread and the other signals through the fragment's handler.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.webkit.JavascriptInterface;

class JsInterface {

    final GoogleJsPlayBackFrag fragment;

    JsInterface(GoogleJsPlayBackFrag fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void returnAddr(String json) {
        fragment.getActivity().runOnUiThread(new EmptyRunnable2(this));

    }

    @JavascriptInterface
    public String returnInitLinesComplete() {
        // The handler message replaces direct UI work here, because this method is not on the UI
        // thread.
        fragment.handler.sendEmptyMessage(12);
        return "";
    }

}

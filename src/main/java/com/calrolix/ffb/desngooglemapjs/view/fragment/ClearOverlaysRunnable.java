/*
 * Run on the UI thread, it resets the playback fragment's track through clearTrack and then calls
 * the page's deleteOverlays function to remove map drawings.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

class ClearOverlaysRunnable implements Runnable {
    final GoogleJsPlayBackFrag mw;

    ClearOverlaysRunnable(GoogleJsPlayBackFrag bubbleWindow) {
        mw = bubbleWindow;
    }

    @Override
    public void run() {
        mw.clearTrack();
        mw.webView.loadUrl("javascript:deleteOverlays();");
    }
}

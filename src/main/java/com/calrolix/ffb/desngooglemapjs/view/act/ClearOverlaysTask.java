/*
 * Resets the playback screen: it hides the playback controls, empties the four marker maps,
 * rewinds the playback index and asks the page to remove every overlay.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.view.View;

/** 清除所有覆盖物 */
class ClearOverlaysTask implements Runnable {
    private final PlayBackGoogleJsAty activity;

    ClearOverlaysTask(PlayBackGoogleJsAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playbackControlView.setVisibility(View.GONE);
        activity.pointCheckBox.setVisibility(View.GONE);
        activity.stopMap.clear();
        activity.lbsMap.clear();
        activity.trackMap.clear();
        activity.wifiMap.clear();
        // Rewinding to 0 makes the next playback start from the first point.
        activity.playIndex = 0;
        activity.playbackWebView.loadUrl("javascript:deleteOverlays()");
    }
}

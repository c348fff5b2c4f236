package com.calrolix.ffb.desngooglemapjs.view.act;

import android.view.View;

/** 清除所有覆盖物 */
class ClearOverlaysTask implements Runnable {
    /**
     * Every field reset below belongs to this activity, so the task must run on its UI thread.
     */
    private final PlayBackGoogleJsAty activity;

    ClearOverlaysTask(PlayBackGoogleJsAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.GONE);
        activity.stopCheck.setVisibility(View.GONE);
        activity.points.clear();
        activity.markers.clear();
        activity.lineList.clear();
        activity.circleList.clear();
        // Reset so the next track starts from the first point.
        activity.playIndex = 0;
        activity.webView.loadUrl("javascript:deleteOverlays()");
    }
}

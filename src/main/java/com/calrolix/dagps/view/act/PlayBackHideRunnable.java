/*
 * Hides the playback control panel and the stop-point check box, then calls getSdcardPath on the
 * playback controller.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

class PlayBackHideRunnable implements Runnable{
    PlayBackAct activity;

    PlayBackHideRunnable(PlayBackAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.controlPanel.setVisibility(View.GONE);
        activity.pointCheck.setVisibility(View.GONE);
        activity.playbackController.getSdcardPath();
    }
}

package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.view.View;

/**
 * Clears the track of PlayBackGoogleJsFrag and all overlays of the page; runs on the UI thread.
 */
class ResetPlaybackTask implements Runnable {
    final PlayBackGoogleJsFrag fragment;

    ResetPlaybackTask(PlayBackGoogleJsFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.controlsView.setVisibility(View.GONE);
        fragment.pointCheckBox.setVisibility(View.GONE);
        fragment.pathA.clear();
        fragment.pathB.clear();
        fragment.pathC.clear();
        fragment.pathD.clear();
        fragment.index = 0;
        fragment.webView.loadUrl("javascript:deleteOverlays()");
    }
}

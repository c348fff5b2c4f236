/*
 * Serves both check boxes of the live-tracking page, told apart by identity. The satellite box
 * calls the page's satellite function; the tilt box may first show a notice dialog, then redraws
 * the last track, because DrawLinesTask reads the tilt box when it runs.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.widget.CompoundButton;

import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;

/**
 * Serves the satellite and tilt check boxes of the live-tracking screen.
 */
class TrackBaseCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GoogleJSTrackBaseAct activity;

    TrackBaseCheckListener(GoogleJSTrackBaseAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == activity.satelliteCheck) {
            if (isChecked) {
                // String.format puts 0 inside the quotes, so the page gets satellite("0");
                // unchecking calls satellite() with no argument.
                activity.webView.loadUrl(String.format("javascript:satellite(\"%s\")", 0));
            } else {
                activity.webView.loadUrl("javascript:satellite()");
            }
        } else if (buttonView == activity.tiltCheck) {
            MapTypeManager mapTypeManager = MapTypeManager.getInstance();
            if (isChecked && mapTypeManager.isSwitchTipShown(activity)) {
                mapTypeManager.showLocationNoticeDialog(activity);
            }
            // The last track is drawn again with the new tilt setting.
            if (activity.points != null && activity.points.size() > 0) {
                // Nothing is redrawn before a track has arrived, when points is null or empty.
                activity.runOnUiThread(new DrawLinesTask(activity, activity.points, activity.title));
            }
        }
    }
}

/*
 * Routes check-box changes on the playback screen to the activity or to page functions, choosing
 * the action by the view's id or, for the satellite box, by identity.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.widget.CompoundButton;

import com.calrolix.ffb.desngooglemapjs.R;

class PlayBackCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final PlayBackGoogleJsAty activity;

    PlayBackCheckListener(PlayBackGoogleJsAty activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.btn_play) {
            activity.setAutoPlay(activity.playCheckBox.isChecked());
        } else if (buttonView.getId() == R.id.cb_p) {
            // Status is 1 when checked and 0 when not, and it is passed with the marker type to
            // removeMarkerTypes; the LBS box passes two types at once.
            int status = activity.pointCheckBox.isChecked() ? 1 : 0;
            activity.playbackWebView.loadUrl("javascript:removeMarkerTypes(" + status + ",'im_stop')");
        } else if (buttonView.getId() == R.id.cb_lbs) {
            int status = activity.lbsCheckBox.isChecked() ? 1 : 0;
            activity.playbackWebView.loadUrl("javascript:removeMarkerTypes(" + status + ",'ic_lbs','ic_wifi')");
        } else if (buttonView == activity.satelliteCheckBox) {
            if (isChecked) {
                // When checked the page gets satellite("0"); when unchecked satellite() is called
                // with no argument.
                int satelliteType = 0;
                activity.playbackWebView.loadUrl(String.format("javascript:satellite(\"%s\")", satelliteType));
            } else {
                activity.playbackWebView.loadUrl(String.format("javascript:satellite()"));
            }
        }
    }
}

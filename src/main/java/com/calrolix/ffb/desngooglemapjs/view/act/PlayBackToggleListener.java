/*
 * Reacts to the play and satellite check boxes of the playback base screen, matched by identity:
 * play toggles the activity's playing state, and satellite calls the page's satellite function.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.widget.CompoundButton;

class PlayBackToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final GoogleJSPlayBackBaseAct activity;

    PlayBackToggleListener(GoogleJSPlayBackBaseAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == activity.playCheck) {
            activity.setPlaying(activity.playCheck.isChecked());
        } else if (buttonView == activity.satelliteCheck) {
            if (isChecked) {
                // When checked the page gets satellite("0"); when unchecked satellite() is called
                // with no argument.
                int satelliteType = 0;
                activity.webView.loadUrl(String.format("javascript:satellite(\"%s\")", satelliteType));
            } else {
                activity.webView.loadUrl(String.format("javascript:satellite()"));
            }
        }

    }
}

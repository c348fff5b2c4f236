/*
 * Reacts to the playback screen's check boxes by id. The play button turns tracking on or off,
 * cb_p refreshes the stop-point track, cb_lbs reloads base-station and wifi markers
 * asynchronously, and cb_satellite switches the map type and shows a toast.
 */
package com.calrolix.dagps.view.act;

import android.widget.CompoundButton;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

class PlayBackCheckedListener implements CompoundButton.OnCheckedChangeListener {

    PlayBackAct activity;

    PlayBackCheckedListener(PlayBackAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (compoundButton.getId() == R.id.btn_play) {
            activity.playbackController.setTrackingEnabled(activity.playCheck.isChecked());
        } else if (compoundButton.getId() == R.id.cb_p) {
            activity.playbackController.startTrackRefresh(activity.pointCheck.isChecked(), new int[]{R.drawable.im_stop});
        } else if (compoundButton.getId() == R.id.cb_lbs) {
            // Passes itself into the loaded listener, so the callback reaches the activity through
            // this object's activity field.
            activity.playbackController.loadMarkersAsync(new PlayBackMarkersLoadedListener(this),
                    new int[]{R.drawable.ic_lbs, R.drawable.ic_wifi});
        } else if (compoundButton.getId() == R.id.cb_satellite) {
            // Map type 2 goes with the box checked and type 1 with it unchecked; tip holds the
            // matching string id for the toast.
            int tip = 0;
            if (checked) {
                activity.playbackController.setMapType(2);
                tip = R.string.str_weixing_on;
            } else {
                activity.playbackController.setMapType(1);
                tip = R.string.str_weixing_off;
            }
            ToastUtil.show(activity.getActivityContext(), activity.getString(tip));
        }
    }
}

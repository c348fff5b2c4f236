/*
 * Handles the track screen's option boxes by id. The satellite box switches the map type and the
 * road-condition box turns traffic on or off, each with a toast of the new state. The perspective
 * box decides whether the map follows the car.
 */
package com.calrolix.dagps.view.act;

import android.widget.CompoundButton;

import com.calrolix.dagps.R;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

/**
 * 跟踪页面选项改变监听器
 */

class TrackCheckedListener implements CompoundButton.OnCheckedChangeListener{
    TrackFragAct activity;

    TrackCheckedListener(TrackFragAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int toast = 0;
        switch (buttonView.getId()) {
            case R.id.cb_satellite:
                if (isChecked) {
                    // Type 2 goes with the box checked and type 1 with it unchecked, the same
                    // pairing the playback screen uses.
                    activity.mapHelper.setMapType(2);
                    toast = R.string.str_weixing_on;
                } else {
                    activity.mapHelper.setMapType(1);
                    toast = R.string.str_weixing_off;
                }
                ToastUtil.show(activity, activity.getString(toast));
                break;
            case R.id.cb_road_condition:
                if (isChecked) {
                    // Both branches pass isChecked on, so only the toast text differs between
                    // them.
                    activity.mapHelper.setTrafficEnabled(isChecked);
                    toast = R.string.str_lukuang_on;
                } else {
                    activity.mapHelper.setTrafficEnabled(isChecked);
                    toast = R.string.str_lukuang_off;
                }
                ToastUtil.show(activity, activity.getString(toast));
                break;
            case R.id.cb_shijiao:
                // Read once per click. After a SwitchTipListener click stores false, the location
                // notice is no longer shown.
                boolean isTipOn = AppPreferences.isSwitchTipOn(activity);
                if (activity.perspectiveBox.isChecked()) {
                    // Checked stops following the car, and if a marker is selected the map focuses
                    // on it instead. Unchecked sets followCar back to true.
                    activity.followCar = false;
                    if (isTipOn) {
                        activity.showLocationNotice(activity);
                    }
                    if (activity.selectedMarker != null) {
                        activity.focusMarker(activity.selectedMarker);
                    }
                } else {
                    activity.followCar = true;
                }
                break;
        }
    }
}

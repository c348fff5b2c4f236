/*
 * Toggles map layers from two checkboxes on MainActivity and confirms each change with a toast.
 * The road condition box turns traffic on or off, and the satellite box switches the map type.
 */
package com.calrolix.dagps.view.act;

import android.widget.CompoundButton;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

class MainMapCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    MainMapCheckListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any other button id falls through the switch with no effect.
        switch (buttonView.getId()) {
            case R.id.cb_road_condition:
                if (isChecked) {
                    // Both branches pass isChecked straight through; only the toast text differs.
                    activity.mapController.setTrafficEnabled(isChecked);
                    ToastUtil.show(activity, activity.getString(R.string.str_lukuang_on));
                } else {
                    activity.mapController.setTrafficEnabled(isChecked);
                    ToastUtil.show(activity, activity.getString(R.string.str_lukuang_off));
                }
                break;
            case R.id.cb_satellite:
                // Checking selects map type 2 and clearing selects type 1, each followed by its
                // own toast.
                if (isChecked) {
                    activity.mapController.setMapType(2);
                    ToastUtil.show(activity, activity.getString(R.string.str_weixing_on));
                } else {
                    activity.mapController.setMapType(1);
                    ToastUtil.show(activity, activity.getString(R.string.str_weixing_off));
                }
                break;
        }
    }
}

/*
 * Shared listener for TrackFrag's three map check boxes, picked by view id. One box switches the
 * traffic layer, one switches the map type between 2 when checked and 1 when not, and one toggles
 * the fragment's followEnabled flag. Each map change is confirmed with a toast.
 */
package com.calrolix.dagps.view.fragment;

import android.widget.CompoundButton;

import com.calrolix.dagps.R;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

class RoadConditionCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final TrackFrag fragment;

    RoadConditionCheckListener(TrackFrag fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        switch(buttonView.getId()) {
        case R.id.cb_road_condition:
            fragment.baiduMaps.setTrafficEnabled(isChecked);
            if(isChecked) {
                ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.str_lukuang_on));
            } else {
                ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.str_lukuang_off));
            }
            break;
        case R.id.cb_satellite:
            if(isChecked) {
                fragment.baiduMaps.setMapType(2);
                ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.str_weixing_on));
            } else {
                fragment.baiduMaps.setMapType(1);
                ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.str_weixing_off));
            }
            break;
        case R.id.cb_shijiao:
            // The tip setting is read before the branch. The dialog appears only when the box
            // becomes checked and the tip is still on, and unchecking sets followEnabled back to
            // true without a dialog.
            boolean isSwitchTipOn = AppPreferences.isSwitchTipOn(fragment.getActivity());
            if(fragment.perspectiveBox.isChecked()) {
                fragment.followEnabled = false;
                if(isSwitchTipOn) {
                    fragment.showLocationDialog(fragment.getActivity());
                }
            } else {
                fragment.followEnabled = true;
            }
            break;
        }
    }
}

/*
 * One checked-change listener for PlayBackFrag's play and point boxes, told apart by view id. The
 * play box turns map tracking on or off. The point box calls startTrackRefresh with its checked
 * state and an empty index array.
 */
package com.calrolix.dagps.view.fragment;

import android.widget.CompoundButton;

import com.calrolix.dagps.R;

class PlayCheckedListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final PlayBackFrag fragment;

    PlayCheckedListener(PlayBackFrag fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        switch(buttonView.getId()) {
        case R.id.btn_play:
            // This reads the box through the fragment field rather than the isChecked parameter;
            // both give the same state.
            fragment.baiduMaps.setTrackingEnabled(fragment.playButton.isChecked());
            break;
        case R.id.cb_p:
            fragment.baiduMaps.startTrackRefresh(fragment.pointCheckBox.isChecked(), new int[0]);
            break;
        }
    }
}

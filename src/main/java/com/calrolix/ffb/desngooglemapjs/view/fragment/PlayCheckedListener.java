/*
 * Passes the play check box state to setPlaying, including changes made in code by setProgress;
 * changes from any other button are ignored.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.widget.CompoundButton;

class PlayCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final GoogleJsPlayBackFrag frag;

    PlayCheckedListener(GoogleJsPlayBackFrag googleJsPlayBackFrag) {
        frag = googleJsPlayBackFrag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == frag.playCheckBox) {
            frag.setPlaying(frag.playCheckBox.isChecked());
        }
    }
}

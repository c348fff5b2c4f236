/*
 * Handles the speed and position seek bars of the playback screen; a position change moves
 * playIndex and shows progress as a percentage on the toggle view.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.widget.SeekBar;

import com.calrolix.ffb.desngooglemapjs.R;

class PlayBackSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final PlayBackGoogleJsAty activity;

    PlayBackSeekListener(PlayBackGoogleJsAty activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == activity.speedSeekBar) {
            activity.setSpeedIndex(progress);
        } else {
            activity.playIndex = progress;
            activity.setPlayIndex(progress, !activity.playCheckBox.isChecked());
            if (activity.carCount != 0) {
                // Truncated percentage: point 37 of 150 gives 0.2466, shown as 24%; a zero
                // carCount skips the text.
                float v = progress / (float) activity.carCount;
                activity.controlToggleView.setText((int) (v * 100) + "%");
            }
            // At index 0 the play label replaces the 0% text.
            if (activity.playIndex == 0) {
                activity.controlToggleView.setText(R.string.str_play);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

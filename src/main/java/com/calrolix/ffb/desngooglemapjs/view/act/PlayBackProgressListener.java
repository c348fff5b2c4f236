/*
 * Handles both playback seek bars: the speed bar sets the play speed, and any other bar is treated
 * as the position bar, updating the shared index.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.widget.SeekBar;

class PlayBackProgressListener implements SeekBar.OnSeekBarChangeListener {
    private final GoogleJSPlayBackBaseAct activity;

    PlayBackProgressListener(GoogleJSPlayBackBaseAct activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == activity.speedBar) {
            activity.setPlaySpeed(progress);
        } else {
            activity.index = progress;
            // Jumps to the chosen point; the flag passed is the inverse of playCheck's checked
            // state.
            activity.onPositionChanged(activity.index, !activity.playCheck.isChecked());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

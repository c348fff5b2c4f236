/*
 * Routes seek bar changes for the playback fragment: the speed bar sets the step speed, and any
 * other bar moves the playback position.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.widget.SeekBar;

class PlayProgressListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final GoogleJsPlayBackFrag frag;

    PlayProgressListener(GoogleJsPlayBackFrag googleJsPlayBackFrag) {
        frag = googleJsPlayBackFrag;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (seekBar == frag.speedBar) {
            frag.setSpeed(progress);
        } else {
            frag.index = progress;

            // fromUser is not checked, so the handler's own progress updates reach seekTo too;
            // with play unchecked the chosen point is shown once, while playing only index
            // changes.
            frag.seekTo(progress, !frag.playCheckBox.isChecked());
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

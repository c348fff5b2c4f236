/*
 * The speed bar is recognised by identity and any other bar is treated as the track bar. Since
 * fromUser is not checked, progress set from code is handled like a drag.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.widget.SeekBar;

import com.calrolix.ffb.desngooglemapjs.R;

/**
 * One listener for the speed bar and the track bar of PlayBackGoogleJsFrag.
 */
class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PlayBackGoogleJsFrag fragment;

    PlaybackSeekListener(PlayBackGoogleJsFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == fragment.speedBar) {
            fragment.setSpeed(progress);
        } else {
            // Set before seekTo, so playback continues from the chosen point.
            fragment.index = progress;
            // Play unchecked means one paused jump to the point.
            fragment.seekTo(progress, !fragment.playCheckBox.isChecked());
            if (fragment.size != 0) {
                // The cast truncates: progress 25 of size 200 shows 12%; the check skips the text
                // when size is 0.
                fragment.historyText.setText((int) (progress * 100f / fragment.size) + "%");
            }
            // At point 0 the play text replaces the 0% label.
            if (fragment.index == 0) {
                fragment.historyText.setText(R.string.str_play);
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

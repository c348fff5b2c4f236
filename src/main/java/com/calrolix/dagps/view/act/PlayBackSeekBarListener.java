/*
 * Seek bar listener for playback. The speed bar sets the controller's refresh interval. Any other
 * bar sets the play position, shows progress as a percentage and moves the selected track point.
 */
package com.calrolix.dagps.view.act;

import android.widget.SeekBar;

import com.calrolix.dagps.R;

class PlayBackSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PlayBackAct activity;

    PlayBackSeekBarListener(PlayBackAct act) {
        this.activity = act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == activity.speedSeekBar) {
            activity.playbackController.setRefreshInterval(progress);
        } else {
            // 播放
            activity.playState = progress;
            if (activity.listSize != 0) {
                // The percentage is based on the track size and truncated; for example, progress
                // 25 of 200 points gives 12.5, shown as 12%.
                float value = (float) progress / activity.listSize * 100;
                activity.toggleText.setText((int) value + "%");
            }
            // 开始播放
            if (activity.playState == 0) {
                activity.toggleText.setText(R.string.str_play);// 播放
            }
            // The second argument is true whenever playCheck is not checked.
            activity.playbackController.setSelectedIndex(progress, !activity.playCheck.isChecked());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

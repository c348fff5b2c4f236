/*
 * One listener for PlayBackFrag's two seek bars. The speed bar's value becomes the map refresh
 * interval. The progress bar's value is stored as currentProgress and selected on the map.
 */
package com.calrolix.dagps.view.fragment;

import android.widget.SeekBar;

class PlaybackSeekListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{
    final PlayBackFrag fragment;

    PlaybackSeekListener(PlayBackFrag fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if(seekBar == fragment.speedBar) {
            fragment.baiduMaps.setRefreshInterval(progress);
        } else {
            fragment.currentProgress = progress;
            // fromUser is ignored, so positions set by code in onStateChanged pass through here
            // too. The second argument is true while play is unchecked.
            fragment.baiduMaps.setSelectedIndex(progress, !fragment.playButton.isChecked());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}

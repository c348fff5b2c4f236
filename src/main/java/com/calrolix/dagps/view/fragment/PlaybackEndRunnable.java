/*
 * Runs on the UI thread when PlayBackFrag.onReady fires. It hides the point check box and turns
 * map tracking off.
 */
package com.calrolix.dagps.view.fragment;

import android.view.View;

class PlaybackEndRunnable
    implements Runnable
{
    final PlayBackFrag fragment;

    PlaybackEndRunnable(PlayBackFrag fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.pointCheckBox.setVisibility(View.GONE);
        fragment.baiduMaps.setTrackingEnabled(false);
    }
}

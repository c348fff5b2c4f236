/*
 * Receives the list posted by PlayBackFrag.showMarkers. The progress bar's maximum becomes the
 * list size, so its positions run from 0 to that size. The markers are then added with the car
 * icon, with the fragment as change listener.
 */
package com.calrolix.dagps.view.fragment;

import android.os.Handler;
import android.os.Message;

import com.calrolix.dagps.R;

import java.util.List;

class PlaybackHandler extends Handler
{
    final PlayBackFrag fragment;

    PlaybackHandler(PlayBackFrag fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // Every message is cast to a List, so a message with another obj type would throw a
        // ClassCastException, and one with a null obj would fail at size().
        List markers = (List) msg.obj;
        fragment.progressBar.setMax(markers.size());
        fragment.baiduMaps.addMarkers(markers, R.drawable.car, fragment);
    }
}

/*
 * Receives an async text result and hands it to the UI thread, where SetPlaybackTextRunnable
 * writes it into the stored TextView.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.widget.TextView;

import com.calrolix.ffb.basemapdesn.view.ResultCallback;

class PlaybackTextCallback implements ResultCallback {

    final PlayBackGoogleJsFrag fragment;
    final TextView view;

    PlaybackTextCallback(PlayBackGoogleJsFrag fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onResult(String result, String fromObj) {
        // Posting is required because onResult may arrive off the UI thread, and views may only be
        // changed on it; fromObj is ignored.
        fragment.getActivity().runOnUiThread(new SetPlaybackTextRunnable(this, result));
    }
}

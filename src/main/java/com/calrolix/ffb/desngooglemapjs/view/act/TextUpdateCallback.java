package com.calrolix.ffb.desngooglemapjs.view.act;

import android.widget.TextView;

import com.calrolix.ffb.basemapdesn.view.ResultCallback;

/**
 * Receives the address found for the tracked car and writes it into the given text view on the UI
 * thread.
 */
class TextUpdateCallback implements ResultCallback {
    final GoogleJSTrackBaseAct activity;
    final TextView view;

    TextUpdateCallback(GoogleJSTrackBaseAct activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onResult(final String address, String key) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setText(address);
            }
        });
    }
}

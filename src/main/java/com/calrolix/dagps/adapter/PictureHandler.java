package com.calrolix.dagps.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * PictureLoadTask sends 1 after each loaded picture; the grid is then redrawn on the main thread.
 */
class PictureHandler extends Handler {
    final PictureAdapter adapter;

    PictureHandler(PictureAdapter adapter) {
        super(Looper.getMainLooper());
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            adapter.notifyDataSetChanged();
        }
    }
}

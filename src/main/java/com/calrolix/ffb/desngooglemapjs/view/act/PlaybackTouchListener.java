package com.calrolix.ffb.desngooglemapjs.view.act;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the play bar shown while a playback control is touched: a touch cancels the pending hide
 * (message 2), and lifting the finger schedules it again 3000 ms later. The touch is not consumed.
 */
class PlaybackTouchListener implements View.OnTouchListener {
    final PlayBackGoogleJsAty activity;

    PlaybackTouchListener(PlayBackGoogleJsAty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.handler.removeMessages(2);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.handler.sendEmptyMessageDelayed(2, 3000);
        }
        return false;
    }
}

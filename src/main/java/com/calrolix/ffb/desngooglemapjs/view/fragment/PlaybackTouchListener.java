package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the play bar of PlayBackGoogleJsFrag shown while a control is touched: a touch cancels the
 * pending hide (message 2), and lifting the finger schedules it again 3000 ms later. The touch is
 * not consumed.
 */
class PlaybackTouchListener implements View.OnTouchListener {
    final PlayBackGoogleJsFrag fragment;

    PlaybackTouchListener(PlayBackGoogleJsFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.handler.removeMessages(2);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.handler.sendEmptyMessageDelayed(2, 3000);
        }
        return false;
    }
}

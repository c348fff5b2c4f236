package com.calrolix.dagps.view.act;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on a playback control keeps the play controls up: the pending hide is dropped and
 * message 3 shows them again, hiding them 3 s later. The control still gets the touch.
 */
class PlayBackTouchListener implements View.OnTouchListener {
    final PlayBackAct activity;

    PlayBackTouchListener(PlayBackAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.handler.removeMessages(2);
        activity.handler.sendEmptyMessage(3);
        return false;
    }
}

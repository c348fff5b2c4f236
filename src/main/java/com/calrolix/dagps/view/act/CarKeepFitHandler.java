/*
 * Polls the condition: message 0 makes the presenter reload it and posts message 0 again 10000 ms
 * later, so one initial send keeps the loop running; other codes are ignored.
 */
package com.calrolix.dagps.view.act;

import android.os.Handler;
import android.os.Message;

class CarKeepFitHandler extends Handler {
    final CarKeepFitAct activity;

    CarKeepFitHandler(CarKeepFitAct carKeepFitAct) {
        activity = carKeepFitAct;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.presenter.loadCondition();
            activity.handler.sendEmptyMessageDelayed(0, 10000);
        }
    }
}

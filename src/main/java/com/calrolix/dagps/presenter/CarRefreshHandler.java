/*
 * Runs MainPresenter2's handler messages. Message 1 shows a chosen car and loads its home data.
 * Message 2 is a one-second tick that reschedules itself, counts presenter.countdown down and
 * reloads the car list when it reaches zero.
 */
package com.calrolix.dagps.presenter;

import android.os.Handler;
import android.os.Message;

import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.entity.CarInfo;

class CarRefreshHandler extends Handler {

    final MainPresenter2 presenter;

    CarRefreshHandler(MainPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                CarInfo selected = (CarInfo) msg.obj;
                if (selected == null) {
                    return;
                }
                presenter.view.showCarInfo(selected);
                presenter.loadHomeData();
                break;
            case 2:
                // one-second tick; the car list is reloaded when the countdown reaches zero
                int type = msg.arg1;
                int time = AppPreferences.getIndexTime(presenter.context);
                // Example with an interval of 30: a tick at 0 resets the count to 30, and the next
                // 30 ticks count down to 0, the last of them reloading, so a reload comes every 31
                // ticks. An interval of 0 keeps the count at 0 and never reloads.
                if (presenter.countdown <= 0 || presenter.countdown > time) {
                    presenter.countdown = time;
                } else {
                    presenter.countdown--;

                    if (presenter.countdown == 0) {
                        presenter.loadCarList(type);
                    }
                }

                Message msg1 = new Message();
                msg1.what = 2;
                // Later ticks carry arg1 1, so only the tick sent by restartCountdown uses type 0.
                msg1.arg1 = 1;
                presenter.handler.sendMessageDelayed(msg1, 1000);
                break;
        }
    }
}

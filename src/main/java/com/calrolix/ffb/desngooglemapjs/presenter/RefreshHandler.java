/*
 * Drives the map refresh loop with a 1-second tick that counts refreshCountdown down and fetches
 * the car list when it reaches zero.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.os.Handler;
import android.os.Message;

import com.example.ZhongxingLib.utils.NotificationPermissionHelper;

class RefreshHandler extends Handler {

    final MainPresenter presenter;

    RefreshHandler(MainPresenter mainDemoPresenter) {
        presenter = mainDemoPresenter;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 2) {
            int type = message.arg1;
            int timerTime = NotificationPermissionHelper.getIndexTime(presenter.mContext);
            // With an interval T, a countdown at 0 resets to T, then takes T more ticks to reach 0
            // again, so fetches come every T+1 seconds. A countdown above T, for example after the
            // interval setting is shortened, is clamped down to T. With T at 0 or below, every
            // tick resets and no fetch follows.
            if ((presenter.refreshCountdown <= 0) || (presenter.refreshCountdown > timerTime)) {
                presenter.refreshCountdown = timerTime;
            } else {
                presenter.refreshCountdown -= 1;
                if (presenter.refreshCountdown == 0) {
                    presenter.fetchCarList(type);
                }
            }
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = 1;
            // arg1 is 1 from now on, so periodic fetches pass type 1 to fetchCarList.
            presenter.refreshHandler.sendMessageDelayed(msg, 1000L);
        }
    }
}

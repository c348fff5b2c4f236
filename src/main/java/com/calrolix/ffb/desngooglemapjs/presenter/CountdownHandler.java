/*
 * Runs RealtimePresenter's one-second countdown. Each what-2 message either decrements the counter
 * or resets it to the configured maximum. When the counter reaches 0 it calls requestTrack. Every
 * tick reports the count through onAddressResolved and posts the next tick a second later, until
 * stopCountdown removes pending ticks.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.os.Handler;
import android.os.Message;

import com.example.ZhongxingLib.utils.NotificationPermissionHelper;

class CountdownHandler extends Handler {
    final RealtimePresenter owner;

    CountdownHandler(RealtimePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            int doRefresh = msg.arg1;
            int countdownMax = NotificationPermissionHelper.getLocTime(owner.presenterContext);
            // With getLocTime 10 and countdown 2, ticks show 1, then 0 with a fetch, then 10,
            // because 0 falls into the reset branch; a value above the maximum is reset too.
            if (owner.countdown <= 0 || owner.countdown > countdownMax) {
                owner.countdown = countdownMax;
            } else {
                owner.countdown--;
                if (owner.countdown == 0) {
                    owner.requestTrack(doRefresh);
                }
            }
            owner.listener.onAddressResolved(owner.countdown + "");
            Message m = new Message();
            m.what = 2;
            m.arg1 = 1;
            owner.countdownHandler.sendMessageDelayed(m, 1000);
        }
    }
}

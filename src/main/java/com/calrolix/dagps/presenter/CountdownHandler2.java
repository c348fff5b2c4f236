/*
 * Runs the once-a-second refresh loop of a JoinInController: each what-2 message steps the owner's
 * countdown, loads the car list at zero, shows the count and posts the next tick to handler5,
 * which is this handler, so the loop runs until the what-2 messages are removed.
 */
package com.calrolix.dagps.presenter;

import android.os.Handler;
import android.os.Message;

import com.calrolix.dagps.util.AppPreferences;

class CountdownHandler2 extends Handler {

    final JoinInController owner;

    CountdownHandler2(JoinInController joinInController) {
        this.owner = joinInController;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            int disconnect = msg.arg1;
            // The interval is reread on every tick. Example with interval 10: startCountdown sets
            // 1, the first tick makes it 0 and loads with arg1 0; the next tick finds 0 out of
            // range and resets to 10, then 9 down to 0 triggers a load with arg1 1.
            int locInterval = AppPreferences.getLocTime(this.owner.context33);
            // [1, locInterval] Re-Timing
            if (this.owner.countdown > 0 && this.owner.countdown <= locInterval) {
                this.owner.countdown--;
                // 结束时调用网络接口 | Countdown end, call the Network-Interface.
                if (this.owner.countdown == 0) {
                    this.owner.loadCarList(disconnect);
                }
            } else {
                this.owner.countdown = locInterval;
            }
            // [0, locInterval] TimeText
            this.owner.callback.showMessage(this.owner.countdown + "");
            Message msgStart = new Message();
            msgStart.what = 2;
            msgStart.arg1 = 1;
            this.owner.handler5.sendMessageDelayed(msgStart, 1000);
        }
    }
}

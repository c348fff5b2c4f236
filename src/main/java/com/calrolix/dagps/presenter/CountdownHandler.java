/*
 * Polling loop for VerifyCodeController. Each message 2 counts owner.countdown down once and posts
 * the next tick one second later on handler4, calling loadTirePressure when the count reaches
 * zero.
 */
package com.calrolix.dagps.presenter;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

    final VerifyCodeController owner;

    CountdownHandler(VerifyCodeController verifyCodeController) {
        owner = verifyCodeController;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // one-second tick from 10 down to zero, then a new request
                int type = msg.arg1;
                // From 0 the count resets to 10, then ten ticks bring it back to 0 and trigger a
                // load, so requests come every 11 ticks.
                if (owner.countdown <= 0 || owner.countdown > 10) {
                    owner.countdown = 10;
                } else {
                    owner.countdown--;

                    if (owner.countdown == 0) {
                        owner.loadTirePressure(type);
                    }
                }
                Message msg1 = new Message();
                msg1.what = 2;
                msg1.arg1 = 1;
                owner.handler4.sendMessageDelayed(msg1, 1000);
                break;
        }
    }
}

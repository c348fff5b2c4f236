/*
 * Presenter for tire pressure: loadTirePressure fetches readings for the stored user value and
 * sendTirePressure sends new settings, whose success calls startCountdown. The countdown is held
 * in countdown and advanced by handler4, a CountdownHandler built on this controller; the timer
 * methods post or remove its what-2 messages.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calrolix.dagps.callback2.TirePressureView;
import com.example.ZhongxingLib.carcloud.SetPressureRequest;
import com.example.ZhongxingLib.carcloud.TirePressureApi;
import com.example.ZhongxingLib.entity.cloudsmarttrip.TirePressure;
import com.example.ZhongxingLib.utils.NotificationPermissionHelper;

public class VerifyCodeController extends MessagePresenter {

    int countdown = 10;
    final Context context30;
    final TirePressureView callback;
    Handler handler4 = new CountdownHandler(this);

    public VerifyCodeController(Context context, TirePressureView callback) {
        this.context30 = context;
        this.callback = callback;
    }

    public void cancelTimer() {
        // Removes any queued what-2 message from handler4; other message codes are left in place.
        this.handler4.removeMessages(2);
    }

    public void loadTirePressure(int disconnect) {
        // Only disconnect 1 sets refresh.
        boolean refresh = disconnect == 1;
        final String userId = NotificationPermissionHelper.getUserValue(this.context30);
        TirePressureApi.fetchTirePressure(this.context30, refresh, userId, new TirePressureCallback(this));
    }

    public void sendTirePressure(TirePressure tirePressure) {
        String mac = NotificationPermissionHelper.getUserValue(this.context30);
        SetPressureRequest.setPressureParam(this.context30, mac, tirePressure, new TirePressureCallback2(this));
    }

    public void startCountdown() {
        this.countdown = 1;
        resetTimer();
    }

    // 复位定时器
    public void resetTimer() {
        // Removing pending what-2 messages first means the message posted below replaces any
        // queued one instead of joining it.
        this.handler4.removeMessages(2);

        Message msgStart = new Message();
        msgStart.what = 2;
        msgStart.arg1 = 0;
        this.handler4.sendMessage(msgStart);
    }
}

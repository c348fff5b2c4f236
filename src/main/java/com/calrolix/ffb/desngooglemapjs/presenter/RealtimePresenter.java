/*
 * Drives periodic position refreshes. startCountdown posts a first tick to CountdownHandler, which
 * counts down each second and calls requestTrack at 0. requestTrack then fetches car info with
 * LatestPositionCallback. The fields are package-private so those two helpers can read and change
 * them.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calrolix.ffb.desngooglemapjs.b.AddressListener;
import com.example.ZhongxingLib.gpsconfig.CarInfoManager;

import java.util.ArrayList;
import java.util.List;

public class RealtimePresenter extends BaseInfoPresenter {

    final AddressListener listener;
    List<String> positionLog = new ArrayList<>();
    int countdown = 2;

    Handler countdownHandler = new com.calrolix.ffb.desngooglemapjs.presenter.CountdownHandler(this);
    long lastHeartTime = 0;
    final Context presenterContext;

    public RealtimePresenter(Context context, AddressListener listener) {
        super(context);
        this.listener = listener;
        this.presenterContext = context;
        loadUserTypeConfig();
    }

    public void requestTrack(int doRefresh) {
        // Only 1 means refresh; any other value passes false.
        boolean doRefresh1 = doRefresh == 1;
        CarInfoManager.fetchCarInfo(presenterContext, doRefresh1, "GOOGLE", new LatestPositionCallback(this));
    }

    public void stopCountdown() {
        this.countdownHandler.removeMessages(2);
    }

    public void resetCountdown() {
        // With 1, the first tick decrements to 0 and fetches at once with arg1 0, that is, without
        // refresh.
        this.countdown = 1;
        startCountdown();
    }

    public void startCountdown() {
        // Pending ticks are removed first, so repeated calls do not start a second loop.
        this.countdownHandler.removeMessages(2);
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 0;
        this.countdownHandler.sendMessage(msg);
    }
}

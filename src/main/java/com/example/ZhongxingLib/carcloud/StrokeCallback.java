/*
 * Receives the track reply. Errors go straight to the caller's DataListener, while a successful
 * body is handed to RouteListTask on a new thread. The caller's callbacks therefore run off the
 * thread that delivered onSuccess.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

/**
 * 功能：轨迹请求回调
 */
final class StrokeCallback extends ResultListener.ResultListenerAdapter {

    /**
     * Both fields are read directly by RouteListTask through its owner reference.
     */
    final Context context;
    final DataListener callback;

    StrokeCallback(DataListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onError(NetworkReasonEnums status, String message) {
        callback.onError(status, message);
    }

    @Override
    public void onSuccess(String result) {
        new Thread(new RouteListTask(this, result)).start();
    }
}

/*
 * Receives the GetHomeData reply. A failure is passed straight to the caller's listener. A success
 * body is handed to a HomeDataTask on a new thread, so parsing and the listener's onData happen on
 * that thread.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

final class HomeDataCallback extends ResultListener.ResultListenerAdapter {
    final DataListener callback;
    final Context context;

    HomeDataCallback(DataListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String error) {
        callback.onError(reason, error);
    }

    @Override
    public void onSuccess(String value) {
        // One thread is started for each reply, and the task reports failures back through this
        // object's onError.
        Thread thread = new Thread(new HomeDataTask(this, value));
        thread.start();
    }
}

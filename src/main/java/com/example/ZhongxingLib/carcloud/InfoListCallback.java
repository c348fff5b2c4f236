/*
 * Receives the getInfoList reply. Errors go straight to the caller's listener, and a success body
 * is parsed by an InfoListTask on a new thread.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

final class InfoListCallback extends ResultListener.ResultListenerAdapter {
    final DataListener callback;
    final Context context;

    InfoListCallback(DataListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String error) {
        callback.onError(reason, error);
    }

    @Override
    public void onSuccess(String value) {
        // Parsing happens on this new thread, so the listener's onData is not called on the thread
        // that delivered the reply.
        Thread thread = new Thread(new InfoListTask(this, value));
        thread.start();
    }
}

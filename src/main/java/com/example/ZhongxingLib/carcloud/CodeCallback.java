/*
 * Adapts NetworkManager's callbacks for the current-code request. A successful body is handed to a
 * new CodeResponseTask on its own thread. Network errors go straight to the caller's DataListener.
 * The task reads this object's fields and sends its own failures back through onError.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

final class CodeCallback extends ResultListener.ResultListenerAdapter {
    final DataListener callback;
    final Context context;

    CodeCallback(DataListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(String response) {
        // parse on a worker thread
        new Thread(new CodeResponseTask(this, response)).start();
    }

    @Override
    public void onError(NetworkReasonEnums networkReasonEnum, String errorMessage) {
        callback.onError(networkReasonEnum, errorMessage);
    }
}

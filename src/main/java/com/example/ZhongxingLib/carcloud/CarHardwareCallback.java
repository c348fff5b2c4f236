/*
 * Relays a network result: failures go straight to the DataListener, and a successful body is
 * handed to CarHardwareTask on a newly started thread.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener.ResultListenerAdapter;

final class CarHardwareCallback extends ResultListenerAdapter {
    final Context context;
    final DataListener listener;

    CarHardwareCallback(DataListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onError(NetworkReasonEnums reasonEnum, String errorInfo) {
        this.listener.onError(reasonEnum, errorInfo);
    }

    /**
     * The listener is therefore called back from that worker thread rather than the one delivering
     * onSuccess.
     */
    @Override
    public void onSuccess(String s) {
        (new Thread(new CarHardwareTask(this, s))).start();
    }
}

/*
 * Receives the setOilPrice reply. Errors pass directly to the listener, and a success body is
 * checked by a SetOilPriceTask on a new thread.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

final class SetOilPriceCallback extends ResultListener.ResultListenerAdapter {
    final DataListener callback;
    final Context context;

    SetOilPriceCallback(DataListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String error) {
        callback.onError(reason, error);
    }

    @Override
    public void onSuccess(String value) {
        // The task reports back through this object, so the listener hears from that new thread.
        Thread thread = new Thread(new SetOilPriceTask(this, value));
        thread.start();
    }
}

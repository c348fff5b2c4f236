/*
 * Receives the reply to getDeviceListByCustomId and passes the raw text, with the context and
 * listener, to CarListLoader.loadCarList. Network errors go straight to the listener's onError.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener.ResultListenerAdapter;

final class DeviceListCallback extends ResultListenerAdapter {

    final Context context;
    final DataListener callback;

    DeviceListCallback(Context context, DataListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError(NetworkReasonEnums networkReasonEnums, String msg) {
        callback.onError(networkReasonEnums, msg);
    }

    @Override
    public void onSuccess(String data) {
        // No success-flag check happens here; CarListLoader receives the unparsed reply text.
        CarListLoader.loadCarList(context, data, callback);
    }
}

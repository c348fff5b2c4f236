/*
 * Sends a GET to the GetRechargeStatus service method for one order id, and leaves reply handling
 * to RechargeStatusCallback.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

public class RechargeStatusApi {

    public static void getRechargeStatus(Context context, String orderId, DataListener callback) {
        // A null orderId is formatted into the query as the text "null".
        String tail = String.format("/GetDateServices.asmx/GetDate?method=GetRechargeStatus&orderId=%s", orderId);
        NetworkManager manager = new NetworkManager(context);
        ResultListener.ResultListenerAdapter resultListener = new RechargeStatusCallback(callback, context);
        manager.get(tail, true, false, false, resultListener);
    }

}

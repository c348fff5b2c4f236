/*
 * Sends a setOilPrice GET for one device and routes the reply to SetOilPriceCallback.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class SetOilPriceRequest {
    public static void setOilPrice(Context context
            , boolean darkLoading
            , String macid
            , String cmd
            , DataListener callback) {
        String method = "setOilPrice";
        // The cmd argument is sent as the oilPrice query value; darkLoading is forwarded as the
        // second flag of NetworkManager.get.
        String apiPath = String.format(
                "/GetDateServices.asmx/GetDate?method=%s&macid=%s&oilPrice=%s"
                , method
                , macid
                , cmd);

        NetworkManager networkManager = new NetworkManager(context);
        networkManager.get(apiPath
                , true
                , darkLoading
                , false
                , new SetOilPriceCallback(callback, context));
    }
}

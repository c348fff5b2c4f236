/*
 * Requests home data for one device id with the GetHomeData method and sends the reply to a
 * HomeDataCallback that wraps the caller's listener and context.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class HomeDataRequest {
    public static void getHomeData(Context context
            , String macid
            , DataListener callback) {
        String method = "GetHomeData";

        // macid is the only caller-supplied query value and is inserted verbatim.
        String apiPath = String.format(
                "/GetDateServices.asmx/GetDate?method=%s&macid=%s"
                , method
                , macid);

        NetworkManager networkManager = new NetworkManager(context);
        networkManager.get(apiPath
                , true
                , false
                , false
                , new HomeDataCallback(callback, context));
    }

}

/*
 * Sends a device command as a GET with the sendCommand method, the device id and the command text,
 * and routes the reply to SendCommandCallback2.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class SendCommandRequest2 {
    public static void sendCommand(Context context
            , String macid
            , String cmd
            , DataListener callback) {
        String method = "sendCommand";
        // The path targets setUserStatus rather than GetDate, which the other requests here use;
        // cmd is inserted verbatim.
        String apiPath = String.format(
                "/GetDateServices.asmx/setUserStatus?method=%s&macid=%s&cmd=%s"
                , method
                , macid
                , cmd);

        NetworkManager networkManager = new NetworkManager(context);
        networkManager.get(apiPath
                , true
                , false
                , false
                , new SendCommandCallback2(callback, context));
    }
}

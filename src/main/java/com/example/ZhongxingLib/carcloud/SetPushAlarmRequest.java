/*
 * Sends a SetPushAlarmSwitch GET with the caller's alarm data and routes the reply to
 * SetPushAlarmCallback.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class SetPushAlarmRequest {
    public static void setPushAlarmSwitch(Context context
            , boolean darkLoading
            , String cmd
            , DataListener callback) {
        String method = "SetPushAlarmSwitch";
        // cmd is sent as alarmData, and no device id is part of this query.
        String apiPath = String.format(
                "/GetDateServices.asmx/GetDate?method=%s&alarmData=%s"
                , method
                , cmd);

        NetworkManager networkManager = new NetworkManager(context);
        networkManager.get(apiPath
                , true
                , darkLoading
                , false
                , new SetPushAlarmCallback(callback, context));
    }

}

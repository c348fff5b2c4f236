package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

public class UserNotifyAlarmApi {

    /**
     * type and acceptWarns go into the query as given, and a null becomes the text "null". Success
     * delivers null data.
     */
    public static void setUserNotifyAlarmInfo(Context context, String type, String acceptWarns, boolean showProgress, DataListener callback) {

        String tail = String.format("/GetDateServices.asmx/GetDate?method=SetUserNotifyAlarmInfo&type=%s&acceptWarns=%s", type, acceptWarns);
        NetworkManager manager = new NetworkManager(context);
        ResultListener.ResultListenerAdapter resultListener = new UserNotifyAlarmCallback(callback, context);
        manager.get(tail, true, showProgress, false, resultListener);
    }

}

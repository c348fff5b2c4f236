package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.google.gson.Gson;

import java.util.List;

public class UserNotifyAlarmApi2 {
    public static void fetchUserNotifyAlarmInfo(Context context, boolean isCache, String macid, DataListener listener) {
        // The macid argument is sent as the "type" query parameter.
        String url = String.format("/GetDateServices.asmx/GetDate?method=GetUserNotifyAlarmInfo&type=%s", macid);
        NetworkManager manager = new NetworkManager(context);
        manager.get(url, true, isCache, false, new AlarmInfoCallback(listener, context));
    }

    /**
     * Gson builds an ArrayList for the Collection type, and any parse error propagates to
     * AlarmInfoTask.
     */
    static List<String> parseAlarmWarnList(String jsonString) {
        try {
            Gson gson = new Gson();
            return (List) gson.fromJson(jsonString, (new StringListType()).getType());
        } catch (Exception e) {
            throw e;
        }
    }
}

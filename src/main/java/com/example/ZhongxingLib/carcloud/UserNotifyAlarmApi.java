/*
 * Reads and writes the user's alarm notification settings through the GetUserNotifyAlarmInfo and
 * SetUserNotifyAlarmInfo service methods. The read reply goes to AlarmInfoCallback. The write
 * reply goes to UserNotifyAlarmCallback, which parses it on a new thread. parseAlarmWarnList
 * applies Gson with StringListType's type and returns the result as a List.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.google.gson.Gson;

import java.util.List;

public class UserNotifyAlarmApi {
    public static void fetchUserNotifyAlarmInfo(Context context, boolean isCache, String macid, DataListener listener) {
        // The macid argument is sent as the type query parameter.
        String url = String.format("/GetDateServices.asmx/GetDate?method=GetUserNotifyAlarmInfo&type=%s", macid);
        NetworkManager manager = new NetworkManager(context);
        manager.get(url, true, isCache, false, new AlarmInfoCallback(listener, context));
    }

    /**
     * Malformed JSON throws back to the caller.
     */
    static List<String> parseAlarmWarnList(String jsonString) {
        try {
            Gson gson = new Gson();
            return (List) gson.fromJson(jsonString, (new StringListType()).getType());
        } catch (Exception e) {
            throw e;
        }
    }

    public static void setUserNotifyAlarmInfo(Context context, String type, String acceptWarns, boolean showProgress, DataListener callback) {

        // type and acceptWarns are placed into the query as given; a null argument becomes the
        // text "null".
        String tail = String.format("/GetDateServices.asmx/GetDate?method=SetUserNotifyAlarmInfo&type=%s&acceptWarns=%s", type, acceptWarns);
        NetworkManager manager = new NetworkManager(context);
        ResultListener.ResultListenerAdapter resultListener = new UserNotifyAlarmCallback(callback, context);
        manager.get(tail, true, showProgress, false, resultListener);
    }

}

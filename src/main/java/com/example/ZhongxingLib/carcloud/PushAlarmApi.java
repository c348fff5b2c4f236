/*
 * Starts the GetPushAlarmSwitch request and supplies the Gson parser that PushAlarmSwitchTask
 * applies to the reply's data array. The request carries no parameters besides the method name,
 * and showProgress is passed through to NetworkManager.get.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.google.gson.Gson;

import java.util.List;

public class PushAlarmApi {

    public static void getPushAlarmSwitch(Context context, boolean showProgress, DataListener callback) {
        String tail = "/GetDateServices.asmx/GetDate?method=GetPushAlarmSwitch";
        NetworkManager manager = new NetworkManager(context);
        ResultListener.ResultListenerAdapter resultListener = new PushAlarmSwitchCallback(callback, context);
        manager.get(tail, true, showProgress, false, resultListener);
    }

    /**
     * Parses a JSON array of string arrays; for example, [["a","b"]] gives one list holding "a"
     * and "b". Malformed JSON throws back to the caller, which in PushAlarmSwitchTask ends as
     * DATA_ERROR.
     */
    static List<List<String>> parseStringLists(String src) {
        try {
            final Gson gson = new Gson();
            return gson.fromJson(src, new PushAlarmTypeToken().getType());
        } catch (Exception ex) {
            throw ex;
        }
    }

}

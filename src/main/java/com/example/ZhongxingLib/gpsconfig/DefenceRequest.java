/*
 * Requests a device's fence settings from the server and parses the reply's data object into a
 * GpsUserDefence. DefenceCallback calls parseDefence once the success flag is true.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.GpsUserDefence;
import com.google.gson.Gson;

public class DefenceRequest {

    /**
     * 获取用户设置的围栏
     */
    public static void getGpsUserDefence(Context context, String macid, String mapType, DataListener callback) {
        // The language is fixed to "cn"; e.g. macid "A1" and mapType "1" give
        // ...&macid=A1&language=cn&mapType=1.
        String param = String.format("/GetDateServices.asmx/GetDate?method=GetGpsUserDefence&macid=%s&language=%s&mapType=%s",
                macid,
                "cn",
                mapType);
        new NetworkManager(context).get(param, true, false, false, new DefenceCallback(callback, context));
    }

    static GpsUserDefence parseDefence(String data) {
        GpsUserDefence bean;
        try {
            Gson gson = new Gson();
            // Gson exceptions from malformed text are rethrown unchanged for DefenceCallback to
            // catch.
            bean = gson.fromJson(data, new DefenceTypeToken().getType());
        } catch (Exception e) {
            throw e;
        }

        return bean;
    }
}

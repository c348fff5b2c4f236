/*
 * Requests stop information for all devices of a customer and turns the reply's data array into
 * GpsUserStopList objects. StopListCallback calls parseStopList once success is true.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.GpsUserStopList;
import com.google.gson.Gson;

import java.util.List;

public class StopListRequest {

    /**
     * 获取客户所有设备停留信息
     */
    public static void getStopList(Context context, String customId, String mapType, String language, DataListener callback) {
        // The customer id is sent as sortid; e.g. "12", "1" and "en" give
        // ...&sortid=12&mapType=1&language=en.
        String param = String.format("/GetDateServices.asmx/GetDate?method=GetGpsUserStopList&sortid=%s&mapType=%s&language=%s",
                customId,
                mapType,
                language);
        new NetworkManager(context).get(param, true, false, false, new StopListCallback(callback, context));
    }

    static List<GpsUserStopList> parseStopList(String data) {
        List<GpsUserStopList> list;
        try {
            Gson gson = new Gson();
            // Gson builds an ArrayList for the Collection type from StopListTypeToken; parse
            // errors pass through unchanged to StopListCallback.
            list = gson.fromJson(data, new StopListTypeToken().getType());
        } catch (Exception e) {
            throw e;
        }

        return list;
    }
}

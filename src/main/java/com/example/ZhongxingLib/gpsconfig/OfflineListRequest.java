/*
 * Requests the offline-device list for a customer and turns the reply's data array into
 * GpsUserOffline objects. OfflineListCallback calls parseOfflineList once success is true.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.GpsUserOffline;
import com.google.gson.Gson;

import java.util.List;

public class OfflineListRequest {

    /**
     * 获取超时未登陆设备列表
     */
    public static void getOfflineList(Context context, String customId, String mapType, String language, DataListener callback) {
        // The customer id is sent as sortid; e.g. "12", "1" and "en" give
        // ...&sortid=12&mapType=1&language=en.
        String param = String.format("/GetDateServices.asmx/GetDate?method=GetGpsUserOfflineList&sortid=%s&mapType=%s&language=%s",
                customId,
                mapType,
                language);
        new NetworkManager(context).get(param, true, false, false, new OfflineListCallback(callback, context));
    }

    static List<GpsUserOffline> parseOfflineList(String data) {
        List<GpsUserOffline> list;
        try {
            Gson gson = new Gson();
            // Gson builds an ArrayList for the Collection type from OfflineListTypeToken; parse
            // errors pass through unchanged to OfflineListCallback.
            list = gson.fromJson(data, new OfflineListTypeToken().getType());
        } catch (Exception e) {
            throw e;
        }

        return list;
    }
}

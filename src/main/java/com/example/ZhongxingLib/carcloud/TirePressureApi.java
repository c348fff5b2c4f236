/*
 * Requests GetTirePressureInfo for one device and decodes the response's data array into
 * TirePressure objects with Gson; TirePressureCallback and TirePressureTask link the two.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.cloudsmarttrip.TirePressure;
import com.google.gson.Gson;

import java.util.List;

public class TirePressureApi {
    public static void fetchTirePressure(Context context, boolean isCache, String macid, DataListener listener) {
        // The device id goes into the Macid parameter as given, and isCache is passed on as the
        // third get argument.
        String url = String.format("/GetDateServices.asmx/GetDate?&method=GetTirePressureInfo&Macid=%s", macid);
        NetworkManager manager = new NetworkManager(context);
        manager.get(url, true, isCache, false, new TirePressureCallback(listener, context));
    }

    static List<TirePressure> parseTirePressureList(String jsonString) {
        try {
            Gson gson = new Gson();
            // Gson errors propagate to TirePressureTask, which reports them as DATA_ERROR.
            return (List) gson.fromJson(jsonString, (new TirePressureListType()).getType());
        } catch (Exception e) {
            throw e;
        }
    }
}

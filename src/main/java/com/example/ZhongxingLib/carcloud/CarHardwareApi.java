/*
 * Starts the getCarHardWare request for one device, with isCache passed through as the third get
 * argument; the response is handed to ConditionDataCallback, so it is parsed as condition data.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class CarHardwareApi {
    public static void fetchCarHardware(Context context, boolean isCache, String macid, DataListener listener) {
        String url = String.format("/GetDateServices.asmx/GetDate?&method=getCarHardWare&macid=%s", macid);
        NetworkManager manager = new NetworkManager(context);
        manager.get(url, true, isCache, false, new ConditionDataCallback(listener, context));
    }
}

/*
 * Starts the getUserStatus request for one device id and passes the response to
 * VehicleStatusCallback; macid is inserted as given, so "7" yields
 * ...method=getUserStatus&macid=7.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class VehicleStatusApi {
    public static void fetchVehicleStatus(Context context, String macid, DataListener listener) {
        String url = String.format("/GetDateServices.asmx/GetDate?method=getUserStatus&macid=%s", macid);
        NetworkManager manager = new NetworkManager(context);
        manager.get(url, true, false, false, new VehicleStatusCallback(listener, context));
    }
}

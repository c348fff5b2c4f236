/*
 * Sends a device's speed limit to the server and hands the reply to SpeedLimitCallback.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class SpeedLimitRequest {

    /**
     * 设置设备限速
     */
    public static void setSpeedLimit(Context context, String macId, String speedLimit, DataListener callback) {
        // Both values go in as given, e.g. macId "A1" and speedLimit "80" give
        // &macid=A1&speedLimit=80.
        String param = String.format("/GetDateServices.asmx/GetDate?method=SetGpsUserSpeedLimit&macid=%s&speedLimit=%s",
                macId, speedLimit);
        new NetworkManager(context).get(param, true, false, false, new SpeedLimitCallback(context, callback));
    }
}

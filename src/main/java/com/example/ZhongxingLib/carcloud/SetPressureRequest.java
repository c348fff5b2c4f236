/*
 * Sends the high-pressure, low-pressure and high-temperature thresholds from a TirePressure for
 * one device as a SetPressureParam GET, and routes the reply to SetPressureCallback.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.cloudsmarttrip.TirePressure;

public class SetPressureRequest {
    public static void setPressureParam(Context context
            , String macid
            , TirePressure pressureData
            , DataListener callback) {
        String method = "SetPressureParam";

        // The device id goes out under the name Macid, capitalized unlike the other requests here,
        // and each threshold is read directly from a TirePressure field.
        String apiPath = String.format(
                "/GetDateServices.asmx/GetDate?method=%s&Macid=%s&HighPressure=%s&LowPressure=%s&HighTem=%s"
                , method
                , macid
                , pressureData.HighPressure
                , pressureData.LowPressure
                , pressureData.HighTem);

        NetworkManager networkManager = new NetworkManager(context);
        networkManager.get(apiPath
                , true
                , false
                , false
                , new SetPressureCallback(pressureData, callback, context));
    }
}

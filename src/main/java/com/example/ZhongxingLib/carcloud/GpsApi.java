/*
 * Sends an on/off request for a box's GPS module; GpsToggleCallback turns the reply into
 * onList(null) or an error.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class GpsApi {
    /**
     * 开关GPS定位模块
     *
     * @param context  Context Activity
     * @param macId    盒子MacID
     * @param state    GPS定位模块状态
     * @param callback 请求成功后的回调接口java.lang.Void
     */
    public static void requestGpsOnOff(Context context, String macId, String state,
                                       final DataListener callback) {
        String url = String.format("/GetDateServices.asmx/GetDate?method=gpsOnOff&macid=%s&state=%s", macId, state);
        // The third argument, which CodeApi and VideoListApi take from useCache, is fixed to false
        // here.
        new NetworkManager(context).get(url, true, false, false,
                new GpsToggleCallback(callback, context));
    }
}

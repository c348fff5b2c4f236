/*
 * Sends a device's fence settings, read from a GpsUserDefence, to the server as one
 * SetGpsUserDefence query.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.GpsUserDefence;

public class SetGpsUserDefenceRequest {

    /**
     * 设置设备围栏
     */
    public static void setGpsUserDefence(Context context, GpsUserDefence bean, DataListener callback) {
        // Each getter result becomes text through %s, so a null field is sent as "null"; e.g.
        // defenceRad 500 gives &defenceRad=500.
        String param = String.format("/GetDateServices.asmx/GetDate?method=SetGpsUserDefence&macid=%s&defenceLat=%s&defencelon=%s&defenceRad=%s&defenceStatus=%s&language=%s&mapType=%s",
                bean.getMacid(),
                bean.getDefenceLat(),
                bean.getDefenceLon(),
                bean.getDefenceRad(),
                bean.getDefenceStatus(),
                bean.getLanguage(),
                bean.getMapType());
        // The reply goes to AlarmSortCallback with the same listener and context.
        new NetworkManager(context).get(param, true, false, false, new AlarmSortCallback(callback, context));
    }
}

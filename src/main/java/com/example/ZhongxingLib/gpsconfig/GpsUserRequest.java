/*
 * Fetches the name and plate details of one device by macid and turns the reply's data object into
 * a GpsUserFullNameAndPlateNumber. GpsUserCallback calls parseGpsUser only after the success flag
 * is true.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.GpsUserFullNameAndPlateNumber;
import com.google.gson.Gson;

public class GpsUserRequest {

    /**
     * 获取设备的车牌号
     */
    public static void getGpsUserByMacId(Context context, String macid, DataListener callback) {
        // macid goes into the path as given, e.g. "A1" gives ...&macid=A1.
        String param = String.format("/GetDateServices.asmx/GetDate?method=GetGpsUserByMacId&macid=%s",
                macid);
        new NetworkManager(context).get(param, true, false, false, new GpsUserCallback(callback, context));
    }

    static GpsUserFullNameAndPlateNumber parseGpsUser(String data) {
        GpsUserFullNameAndPlateNumber bean;
        try {
            Gson gson = new Gson();
            // PlateNumberTypeToken supplies the target type, and Gson exceptions pass through to
            // GpsUserCallback.
            bean = gson.fromJson(data, new PlateNumberTypeToken().getType());
        } catch (Exception e) {
            throw e;
        }

        return bean;
    }
}

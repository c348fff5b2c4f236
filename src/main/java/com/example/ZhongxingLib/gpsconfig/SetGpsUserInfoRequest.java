/*
 * Sends the name, plate number, contact and picture fields of a GpsUserFullNameAndPlateNumber to
 * the server and routes the reply to SetPlateNumberCallback.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.GpsUserFullNameAndPlateNumber;

public class SetGpsUserInfoRequest {

    /**
     * 设置车牌号
     */
    public static void setGpsUserInfo(Context context, String type, GpsUserFullNameAndPlateNumber bean, DataListener callback) {
        String param = "/GetDateServices.asmx/GetDate?method=SetGpsUserFullNameAndPlateNumber";
        // Fields are appended in this fixed order and as given, so a null getter result is sent as
        // "null". For example, macid "A1" and plate "X123" give &macid=A1&...&plateNumber=X123.
        param += String.format("&macid=%s&fullName=%s&plateNumber=%s&LinkName=%s&LinkTel=%s&MactypePic=%s",
                bean.getMacId(),
                bean.getFullName(),
                bean.getPlateNumber(),
                bean.getLinkName(),
                bean.getLinkTel(),
                bean.getMactypePic());
        new NetworkManager(context).get(param, true, false, false, new SetPlateNumberCallback(callback, context));
    }
}

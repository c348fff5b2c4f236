/*
 * Requests the device list for a customer id and map type and hands the reply to
 * DeviceListCallback.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class DeviceListRequest {

    /**
     * 获取设备列表
     *
     * @param customId      客户ID
     * @param callback      回调
     */
    public static void getDeviceList(Context context, String customId, String mapType,boolean isRequstNet, DataListener callback) {
        String param = "/GetDateServices.asmx/GetDate?method=getDeviceListByCustomId&id=" + customId + "&mapType=" + mapType;
        // Among these requests, this is the only one that passes the caller's isRequstNet as the
        // third NetworkManager flag; the others pass false.
        new NetworkManager(context).get(param, true, isRequstNet, false, new DeviceListCallback(context, callback));
    }
}

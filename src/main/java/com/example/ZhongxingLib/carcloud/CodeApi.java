/*
 * Requests a box's current OBD code data and supplies the Gson helpers that turn the reply's
 * arrays into typed lists. getCurrentCode only starts the request; results reach the caller's
 * DataListener later, through CodeCallback and then CodeResponseTask.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.cloudsmarttrip.ObsInfo;
import com.google.gson.Gson;

import java.util.List;

public class CodeApi {
    /**
     * 获取实时OBD数据
     *
     * @param context  Context Activity
     * @param macId    盒子MacID
     * @param callback 请求成功后的回调接口List<ObsInfo>
     */
    public static void getCurrentCode(Context context, boolean useCache, String macId,
                                      final DataListener callback) {

        // macId goes into the query as given, and useCache is passed as NetworkManager's third
        // argument.
        String url = String.format("/GetDateServices.asmx/GetDate?method=getCurCodeV3&macid=%s", macId);
        new NetworkManager(context).get(url, true, useCache, false, new CodeCallback(callback, context));
    }

    static List<ObsInfo.Data> parseObsDataList(String data) {
        final List<ObsInfo.Data> obdDatas;
        try {
            // ObsDataListType carries Collection<ObsInfo.Data> as a runtime Type, so Gson builds
            // ObsInfo.Data elements; any parse exception reaches the caller.
            obdDatas = new Gson().fromJson(data, new ObsDataListType().getType());
        } catch (Exception ex) {
            throw ex;
        }
        return obdDatas;
    }

    static List<ObsInfo.ObdData> parseObdDataList(String data) {
        final List<ObsInfo.ObdData> obdDatas;
        try {
            // Works the same way as parseObsDataList, but builds ObsInfo.ObdData elements through
            // ObdDataListType.
            obdDatas = new Gson().fromJson(data, new ObdDataListType().getType());
        } catch (Exception ex) {
            throw ex;
        }
        return obdDatas;
    }
}

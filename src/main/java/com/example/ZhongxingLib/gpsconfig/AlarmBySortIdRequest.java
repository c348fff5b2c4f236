/*
 * Builds the GetAlarmBySortId query and sends it through NetworkManager. The reply goes to an
 * AlarmSortListCallback, which calls parseAlarmSortList on the response's data array and hands the
 * resulting AlarmBySortId list to the DataListener.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.AlarmBySortId;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 请求获取报警信息
 *
 */
public class AlarmBySortIdRequest {
    /**
     * 获取指定数量，指定类型的报警信息
     *
     * @param context     上下文信息
     * @param sorttyId_   报警分类
     * @param pageSize_   报警信息每页显示数量
     * @param minTime_    最小时间
     * @param mapsType_   地图类型
     * @param dataListen  请求结果回调
     */
    public static void getAlarmBySortId(Context context, String sorttyId_, int pageSize_, String minTime_, String mapsType_, DataListener dataListen) {
        // The three string arguments are URL-encoded and pageSize_ prints as plain digits. The
        // query keys are sortyId and mapType, which differ from the parameter names.
        String url = String.format("/GetDateServices.asmx/GetDate?method=GetAlarmBySortId&sortyId=%s&pageSize=%s&minTime=%s&mapType=%s", encodeParam(sorttyId_), pageSize_, encodeParam(minTime_), encodeParam(mapsType_));
        NetworkManager networkManager = new NetworkManager(context);
        networkManager.get(url.toString(), true, false, false, new AlarmSortListCallback (dataListen, context));
    }

    /**
     * Encodes String.valueOf(value) as UTF-8, so a null becomes "null". UTF-8 is always available
     * in Java, so the checked exception is only rewrapped as IllegalStateException.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 解析报警信息
     *
     * @param responseJson 需要解析json 格式字符串
     * @return
     */
    static List<AlarmBySortId> parseAlarmSortList(String responseJson) {
        try {
            Gson gson = new Gson();
            // The token's Collection type makes Gson create an ArrayList, which matches the List
            // result.
            List<AlarmBySortId> result = gson.fromJson(responseJson,
                    new AlarmSortIdTypeToken().getType());
            return result;
        } catch (Exception e) {
            // Exceptions pass through unchanged, so AlarmSortListCallback's catch turns them into
            // a DATA_ERROR report.
            throw e;
        }
    }
}

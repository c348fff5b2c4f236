/*
 * Builds the GetAlarmByCustidAndClassify query and sends it through NetworkManager. The reply goes
 * to an AlarmListCallback, which calls parseAlarmList on the response's data array. The listener
 * therefore receives the alarm list later, not when getAlarmByCustidAndClassify returns.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.AlarmByCustidAndClassify;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 请求获取报警信息
 *
 */
public class AlarmByCustidClassifyRequest {
    /**
     * 请求获取最新的报警信息
     *
     * @param context    上下文信息
     * @param custid_    企业账号
     * @param time_      超时类型
     * @param classify_  报警类型
     * @param dataListen 返回值回调
     */
    public static void getAlarmByCustidAndClassify(Context context, String custid_, int time_, int classify_, DataListener dataListen) {
        // Only custid_ is URL-encoded. time_ and classify_ are ints, so %s prints their decimal
        // digits; for example time_=3 and classify_=1 give "&time=3&classify=1".
        String url = String.format("/GetDateServices.asmx/GetDate?method=GetAlarmByCustidAndClassify&custid=%s&time=%s&classify=%s", encodeParam(custid_), time_, classify_);
        NetworkManager networkManager = new NetworkManager(context);
        networkManager.get(url.toString(), true, false, false, new AlarmListCallback(dataListen, context));
    }

    /**
     * Encodes the String.valueOf text of any value as UTF-8 form data, so a null argument becomes
     * the text "null". UTF-8 is a standard charset in every Java runtime, so the checked exception
     * is only rewrapped.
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
    static List<AlarmByCustidAndClassify> parseAlarmList(String responseJson) {
        try {
            Gson gson = new Gson();
            // Gson builds an ArrayList for a Collection target type, so the value can be used as a
            // List.
            List<AlarmByCustidAndClassify> result = gson.fromJson(responseJson,
                    new AlarmListTypeToken().getType());
            return result;
        } catch (Exception e) {
            // Any parse exception reaches the caller unchanged, where AlarmListCallback reports it
            // as DATA_ERROR.
            throw e;
        }
    }


}

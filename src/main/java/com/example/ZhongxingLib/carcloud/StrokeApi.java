/*
 * Requests a device's trip track for a time span through getStrokeV3_extend, and offers the Gson
 * parser that RouteListTask applies to the reply. The reply flows through StrokeCallback, which
 * parses it on a new thread. The showProgress flag is passed through to NetworkManager.get.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;
import com.google.gson.Gson;

import java.util.List;

/**
 * 功能：设备轨迹相关接口
 */

public class StrokeApi {

    public static void getStroke(Context context, boolean showProgress, String macid, String beginTime, String endTime, DataListener callback) {
        // macid, beginTime and endTime are put into the query exactly as given, so their format is
        // whatever the caller supplies.
        String tail = String.format("/GetDateServices.asmx/GetDate?method=getStrokeV3_extend&macid=%s&beginTime=%s&endTime=%s", macid, beginTime, endTime);
        NetworkManager manager = new NetworkManager(context);
        ResultListener.ResultListenerAdapter resultListener = new StrokeCallback(callback, context);
        manager.get(tail, true, showProgress, false, resultListener);
    }

    /**
     * Gson turns a JSON array of route objects into Route instances. Malformed JSON throws back to
     * RouteListTask, which reports DATA_ERROR.
     */
    static List<Route> parseRoutes(String src) {
        try {
            final Gson gson = new Gson();
            return gson.fromJson(src, new RouteListTypeToken().getType());
        } catch (Exception ex) {
            throw ex;
        }
    }

}

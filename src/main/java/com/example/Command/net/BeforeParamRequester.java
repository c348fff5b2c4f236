/*
 * Builds the GetBeforeParam query for one device and description and sends it asynchronously
 * through NetworkManager with a token, no dialog and no cache. BeforeParamCallback then parses the
 * reply for the DataListener.
 */
package com.example.Command.net;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

/**
 * 获取之前的指令参数请求类
 */
public class BeforeParamRequester {

    /**
     * 获取之前的指令参数 (异步)
     * @param context
     * @param macid
     * @param describe
     * @param callback
     */
    public static void requestBeforeParam(Context context, String macid, String describe,
                                          DataListener callback){

        final NetworkManager getNet = new NetworkManager(context);

        // macid and describe go into the query verbatim, so callers must pass values that are
        // already URL-safe.
        String cmd = String.format("/GetDateServices.asmx/GetDate?method=GetBeforeParam&macid=%s&describe=%s",
                macid ,describe);
        boolean withToken = true;
        boolean showDialog = false;
        boolean useCache = false;

        getNet.get(cmd, withToken, showDialog, useCache,
                new BeforeParamCallback(callback, context));
    }
}

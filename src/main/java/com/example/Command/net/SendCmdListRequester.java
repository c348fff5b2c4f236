/*
 * Requests the list of commands already sent to one device, and decodes the data array of the
 * reply into SendCmdRecord objects through Gson for SendCmdRecordCallback. Unlike the other
 * requesters, it lets the caller supply the showDialog flag.
 */
package com.example.Command.net;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.Command.entity.SendCmdRecord;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;

/**
 * 获取已发送指令列表请求类
 */
public class SendCmdListRequester {

    public static void requestSendCmdList(Context context, String macid, boolean showDialog,
                                          DataListener callback){

        final NetworkManager getNet = new NetworkManager(context);

        String command = null;
        try {
              // macid is URL-encoded as UTF-8, so reserved characters such as & or = cannot split
              // the query.
              command = String.format( "/GetDateServices.asmx/GetDate?method=GetSendCmdList&macid=%s",
                      URLEncoder.encode(macid, "UTF-8"));
        } catch (Exception e) {
              e.printStackTrace();
        }
        boolean withToken = true;
        boolean useCache = false;

        getNet.get(command, withToken, showDialog, useCache,
                new SendCmdRecordCallback(callback, context));
    }

    /**
     * Follows the same decode-and-rethrow pattern as the other parsers, typed by
     * SendCmdRecordListToken.
     */
    static List<SendCmdRecord> parseSendCmdList(String json) {

        try {
            Gson gson = new Gson();
            Type collectionType = new SendCmdRecordListToken().getType();
            return gson.fromJson(json, collectionType);
        } catch (Exception e) {
            throw e;
        }
    }
}

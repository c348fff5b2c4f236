/*
 * Requests the JSON tree for one device type id, URL-encoding the id first. It also provides the
 * Gson decoder that JsonTreeCallback applies to the reply's data array.
 */
package com.example.Command.net;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.Command.entity.JsonTreeByUserType;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;

/**
 * 按设备类型获取Json树请求类
 */
public class JsonTreeRequester {

    public static void requestJsonTree(Context context, String macTypeId,
                                             DataListener callback){

        final NetworkManager getNet = new NetworkManager(context);

        String command = null;
        try {
            // Encoding stops characters such as spaces or ampersands from breaking the query; for
            // example, "a b&c" becomes "a+b%26c".
            command = String.format("/GetDateServices.asmx/GetDate?method=getJsonTreeByUserType&mactypeId=%s",
                    URLEncoder.encode(macTypeId, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean withToken = true;
        boolean showDialog = false;
        boolean useCache = false;

        getNet.get(command, withToken, showDialog, useCache,
                new JsonTreeCallback(callback, context));
    }

    /**
     * Gson builds the collection described by the Collection<JsonTreeByUserType> token. A
     * malformed array throws, and the rethrow lets JsonTreeCallback report DATA_ERROR.
     */
    static List<JsonTreeByUserType> parseJsonTree(String json) {

        try {
            Gson gson = new Gson();
            Type collectionType = new JsonTreeByUserTypeListToken().getType();
            return gson.fromJson(json, collectionType);
        } catch (Exception e) {
            throw e;
        }
    }
}

/*
 * Sends the GetCommandResults request for one device and command number, both taken from the
 * entity. It also provides the Gson helper that the callback uses to decode the data array.
 */
package com.example.Command.net;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.SendCommandEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 获取指令结果请求类
 */
public class CommandResultRequester {

    public static void requestCommandResults(Context context,
                                             SendCommandEntity entity,
                                             DataListener callback){

        final NetworkManager getNet = new NetworkManager(context);

        final String cmd = String.format("/GetDateServices.asmx/GetDate?method=GetCommandResults&macid=%s&cmdNo=%s",
                entity.getMacid(), entity.getCmdNo());
        boolean withToken = true;
        boolean showDialog = false;
        boolean useCache = false;

        // The same entity goes to the callback so that its request fields can be merged into the
        // first result.
        getNet.get(cmd, withToken, showDialog, useCache,
                new CommandResultCallback( entity, callback, context));
    }

    /**
     * Decodes a JSON array string with Gson into SendCommandEntity objects using the Collection
     * type token. Exceptions are rethrown unchanged and caught in CommandResultCallback.
     */
    static List<SendCommandEntity> parseSendCommands(String json) {

        try {
            Gson gson = new Gson();
            Type collectionType = new SendCommandEntityListToken().getType();
            return gson.fromJson(json, collectionType);
        } catch (Exception e) {
            throw e;
        }
    }
}

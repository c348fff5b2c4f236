/*
 * Sends one command to the server as a GET request and parses the reply's command list with Gson.
 * SendCommandCallback reads the response and reports through the caller's DataListener.
 */
package com.example.Command.net;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.entity.SendCommandEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class SendCommandApi {
    public static void send(Context context, SendCommandEntity command, DataListener callback) {
        // A null command sends nothing and never calls the callback.
        if (command == null) {
            return;
        }
        // Only the password and send time are URL-encoded; the mac id, command and param are
        // inserted as they are.
        String url = String.format("/GetDateServices.asmx/GetDate?method=SendCommands&macid=%s&cmd=%s&param=%s&pwd=%s&sendTime=%s", command.getMacid(), command.getCmd(), command.getParam(), LoginUtils.urlEncode(command.getPwd()), LoginUtils.urlEncode(command.getSendTime()));

        NetworkManager dh = new NetworkManager(context);
        dh.get(url, true, false, false, new SendCommandCallback(command, callback, context));
    }

    /**
     * For a Collection type token, Gson builds an ArrayList, which the List variable accepts, and
     * null input gives null. Any parsing error is rethrown unchanged to the caller.
     */
    static List<SendCommandEntity> parseCommands(String data) {
        List<SendCommandEntity> list = null;
        try {
            Gson gson = new Gson();
            Type collectionType = new SendCommandListToken().getType();
            list = gson.fromJson(data, collectionType);
        } catch (Exception e) {
            throw e;
        }
        return list;
    }
}

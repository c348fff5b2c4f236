package com.example.Command.net;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.SendCommandEntity;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;

public class SendCommandApi {
    public static void send(Context context, SendCommandEntity command, DataListener callback) {
        if (command == null) {
            return;
        }
        String url = String.format("/GetDateServices.asmx/GetDate?method=SendCommands&macid=%s&cmd=%s&param=%s&pwd=%s&sendTime=%s", command.getMacid(), command.getCmd(), command.getParam(), encode(command.getPwd()), encode(command.getSendTime()));

        NetworkManager dh = new NetworkManager(context);
        dh.get(url, true, false, false, new SendCommandCallback(command, callback, context));
    }

    private static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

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

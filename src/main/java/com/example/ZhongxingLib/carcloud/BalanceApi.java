/*
 * Requests the GetBalance service for an app name and decodes the response's data array into
 * Balance objects with Gson; BalanceCallback links the request to the parser.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Balance;
import com.google.gson.Gson;

import java.util.List;

public class BalanceApi {
    public static void fetchBalance(Context context, String appName, DataListener listener) {
        // appName is inserted as given, so "demo" yields
        // /GetDateServices.asmx/GetDate?method=GetBalance&appName=demo.
        String url = String.format("/GetDateServices.asmx/GetDate?method=GetBalance&appName=%s", appName);
        NetworkManager manager = new NetworkManager(context);
        manager.get(url, true, false, false, new BalanceCallback(listener, context));
    }

    static List<Balance> parseBalanceList(String jsonString) {
        try {
            Gson gson = new Gson();
            // Parse errors pass straight up to BalanceCallback; the raw cast works because Gson
            // builds a List for a Collection type.
            return (List) gson.fromJson(jsonString, (new BalanceListType()).getType());
        } catch (Exception e) {
            throw e;
        }
    }
}

/*
 * Starts the GetRechargePackage request and supplies the Gson parser that RechargePackageCallback
 * applies to the reply's data array. The request takes no parameters besides the method name.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.google.gson.Gson;

import java.util.List;

public class RechargePackageApi {

    public static void getRechargePackage(Context context, DataListener callback) {
        // String.format has no arguments here, so the path is used exactly as written.
        String tail = String.format("/GetDateServices.asmx/GetDate?method=GetRechargePackage");
        NetworkManager manager = new NetworkManager(context);
        ResultListener.ResultListenerAdapter resultListener = new RechargePackageCallback(callback, context);
        manager.get(tail, true, false, false, resultListener);
    }

    /**
     * Parses a JSON array of string arrays. Gson builds an ArrayList for the Collection type, so
     * the result can be returned as a List. Malformed JSON throws back to the callback, which
     * reports DATA_ERROR.
     */
    static List<List<String>> parseStringLists(String src) {
        try {
            final Gson gson = new Gson();
            return gson.fromJson(src, new RechargePackageTypeToken().getType());
        } catch (Exception ex) {
            throw ex;
        }
    }

}

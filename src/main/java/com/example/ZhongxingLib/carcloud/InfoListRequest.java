/*
 * Sends a getInfoList GET for one device id and routes the reply to an InfoListCallback.
 * parseInfoList is the Gson helper that InfoListTask uses to turn the rows array into InfoList
 * objects.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.cloudsmarttrip.InfoList;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class InfoListRequest {
    public static void getInfoList(Context context
            , boolean darkLoading
            , String macid
            , DataListener callback) {
        String method = "getInfoList";
        String apiPath = String.format(
                "/GetDateServices.asmx/GetDate?&method=%s&macid=%s"
                , method
                , macid);

        NetworkManager networkManager = new NetworkManager(context);
        // darkLoading is passed through as the second flag of NetworkManager.get; the other flags
        // are fixed here.
        networkManager.get(apiPath
                , true
                , darkLoading
                , false
                , new InfoListCallback(callback, context));
    }

    static List<InfoList> parseInfoList(String value) {
        try {
            Gson gson = new Gson();
            // The token keeps Collection<InfoList> at runtime so Gson creates typed elements.
            Type type = new InfoListToken().getType();

            return gson.fromJson(value, type);

        } catch (Exception ex) {
            // Gson parse failures propagate, so InfoListTask's catch reports them as DATA_ERROR.
            throw ex;
        }
    }

}

/*
 * Sends a SetUserInfo GET that sets one named field to a value of a given type, and routes the
 * reply to SetUserInfoCallback.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class SetUserInfoRequest {
    public static void setUserInfo(Context context
            , String fieldName
            , String fieldValue
            , String type
            , DataListener callback) {
        String method = "SetUserInfo";

        // fieldName, fieldValue and type are inserted verbatim, and no device id is sent.
        String apiPath = String.format(
                "/GetDateServices.asmx/GetDate?method=%s&fieldName=%s&fieldValue=%s&type=%s"
                , method
                , fieldName
                , fieldValue
                , type);

        NetworkManager networkManager = new NetworkManager(context);
        networkManager.get(apiPath
                , true
                , false
                , false
                , new SetUserInfoCallback(callback, context));
    }
}

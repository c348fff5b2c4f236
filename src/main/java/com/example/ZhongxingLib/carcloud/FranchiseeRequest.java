/*
 * Builds a GetFranchisee query from a franchisee type, latitude, longitude, map type and range,
 * and sends it as a GET through NetworkManager. The reply goes to a DataListCallback built from
 * the caller's listener and context. parseFranchisees is a package-private helper that turns a
 * JSON array string into JoinIns objects with Gson.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.cloudsmarttrip.JoinIns;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class FranchiseeRequest {
    public static void getFranchisee(Context context
            , String franchiseeType
            , String lat
            , String lon
            , String mapType
            , String range
            , DataListener callback) {
        String method = "GetFranchisee";
        // All six values are placed into the query with %s exactly as the caller passed them, so
        // lat and lon keep the caller's text form.
        String apiPath = String.format(
                "/GetDateServices.asmx/GetDate?method=%s&franchiseeType=%s&lat=%s&lon=%s&mapType=%s&range=%s"
                , method
                , franchiseeType
                , lat
                , lon
                , mapType
                , range);

        NetworkManager networkManager = new NetworkManager(context);
        networkManager.get(apiPath
                , true
                , false
                , false
                , new DataListCallback(callback, context));
    }

    static List<JoinIns> parseFranchisees(String franchiseesJson) {
        try {
            Gson gson = new Gson();
            // The JoinInsListToken subclass keeps the element type at runtime, so Gson builds
            // JoinIns objects rather than untyped maps.
            Type type = new JoinInsListToken().getType();

            return gson.fromJson(franchiseesJson, type);

        } catch (Exception ex) {
            // Any Gson exception, such as one for malformed JSON, is thrown on to the caller
            // unchanged.
            throw ex;
        }
    }
}

/*
 * Builds the AddFranchisee form from a JoinIns and posts it to baseUrl plus the service path. The
 * reply goes to AddFranchiseeCallback, which parses it on a worker thread and reports to the
 * caller's DataListener. Only the facade picture path decides whether a File goes into the form.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.example.ZhongxingLib.entity.cloudsmarttrip.JoinIns;

import java.io.File;
import java.util.HashMap;

public class AddFranchiseeApi {

    public static void addFranchisee(String baseUrl, Context context, boolean showProgress, JoinIns joinIns, String mapType, String language, DataListener callback) {
        String tail = "/GetDateServices.asmx/GetDate";
        // Values are typed Object so the same map can carry both plain strings and the File for
        // the picture.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("method", "AddFranchisee");
        hashMap.put("franchiseeType", joinIns.getFranchiseeType());
        hashMap.put("franchiseeName", joinIns.getFranchiseeName());
        // Coordinates are turned into text by concatenating with an empty string, so a value such
        // as 22.5 is sent as "22.5".
        hashMap.put("lat", joinIns.getLat() + "");
        hashMap.put("lon", joinIns.getLon() + "");
        hashMap.put("franchiseeAddr", joinIns.getAddress());
        hashMap.put("linkNumber", joinIns.getLinkNumber());
        hashMap.put("mapType", mapType);
        hashMap.put("language", language);

        // 图片
        if (TextUtils.isEmpty(joinIns.getFacadePic())) {
            hashMap.put("FileData", "");
        }else {
            hashMap.put("FileData", new File(joinIns.getFacadePic()));
        }

        NetworkManager manager = new NetworkManager(context);
        ResultListener.ResultListenerAdapter resultListener = new AddFranchiseeCallback(callback, context);
        // no login check: the form is sent from the login screen, before any login
        manager.post(baseUrl + tail, hashMap, false, showProgress, false, resultListener);
    }

}

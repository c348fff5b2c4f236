/*
 * Sends a GetPictureList GET for one device, with Count and MinTime as caller-supplied query
 * values, and routes the reply to a PictureListCallback. parsePictureList is the Gson helper that
 * PictureListTask calls on the reply's data array.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Picture;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class PictureListRequest {
    public static void getPictureList(Context context
            , boolean darkLoading
            , String macid
            , String Count
            , String MinTime
            , DataListener callback) {
        String method = "GetPictureList";
        // Count and MinTime are inserted as text exactly as given; darkLoading is forwarded as the
        // second flag of NetworkManager.get.
        String apiPath = String.format(
                "/GetDateServices.asmx/GetDate?&method=%s&macid=%s&Count=%s&MinTime=%s"
                , method
                , macid
                , Count
                , MinTime);

        NetworkManager networkManager = new NetworkManager(context);
        networkManager.get(apiPath
                , true
                , darkLoading
                , false
                , new PictureListCallback(callback, context));
    }

    static List<Picture> parsePictureList(String value) {
        try {
            Gson gson = new Gson();
            // PictureTypeToken keeps the Picture element type at runtime for Gson.
            Type type = new PictureTypeToken().getType();

            return gson.fromJson(value, type);

        } catch (Exception ex) {
            // Parse failures propagate to PictureListTask, whose catch reports DATA_ERROR.
            throw ex;
        }
    }

}

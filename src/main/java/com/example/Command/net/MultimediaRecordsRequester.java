/*
 * Requests multimedia records for one user and target, bounded by maxDate, and holds the Gson
 * decoder that MultimediaRecordsCallback uses.
 */
package com.example.Command.net;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.Command.entity.MultimediaRecord;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 获取音视频历史记录
 */
public class MultimediaRecordsRequester {

    public static void requestMultimediaRecords(Context context, String userId,
                                          String target, String maxDate,
                                          DataListener callback) {
        final NetworkManager getNet = new NetworkManager(context);
        // The maxDate parameter is sent under the query name maxTime. All three values are
        // inserted without URL encoding, so they must already be query-safe.
        String command = String.format("/GetDateServices.asmx/GetDate?method=GetMultimediaRecords&userId=%s&target=%s&maxTime=%s",
                userId, target, maxDate);
        boolean withToken = true;
        boolean showDialog = false;
        boolean useCache = false;

        getNet.get(command, withToken, showDialog, useCache,
                new MultimediaRecordsCallback(callback,context));
    }

    /**
     * Rethrows any Gson failure so the callback can report it as DATA_ERROR.
     */
    static List<MultimediaRecord> parseMultimediaRecords(String json) {

        try {
            Gson gson = new Gson();
            Type collectionType = new MultimediaRecordListToken().getType();
            return gson.fromJson(json, collectionType);
        } catch (Exception e) {
            throw e;
        }
    }
}

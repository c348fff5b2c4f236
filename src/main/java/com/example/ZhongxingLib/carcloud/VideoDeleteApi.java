/*
 * Sends the DeleteVideo request for one video id, inserted as given into the Id parameter, and
 * lets ResultCallback handle the response for the listener.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class VideoDeleteApi {
    public static void deleteVideo(Context context, String id, DataListener listener) {
        String url = String.format("/GetDateServices.asmx/GetDate?method=DeleteVideo&Id=%s", id);
        NetworkManager manager = new NetworkManager(context);
        manager.get(url, true, false, false, new ResultCallback(listener, context));
    }
}

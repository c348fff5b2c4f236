package com.example.ZhongxingLib.config;

import android.content.Context;

import com.example.ZhongxingLib.gpsconfig.UserTypeConfigStore;
import com.example.ZhongxingLib.stream.StreamRequest;

/**
 * Requests the user type configs; the callback's list holds one HashMap<String, UserTypeConfig>.
 */
public class UserTypeConfigRequest {

    public interface Callback extends StreamRequest.Listener {
    }

    public static void getUserTypeConfig(Context context, Callback callback) {
        UserTypeConfigStore.fetchConfigs(context, new ListenerForwarder(callback));
    }
}

package com.example.ZhongxingLib.config;

import android.content.Context;

import com.example.ZhongxingLib.gpsconfig.ProvinceRequest;
import com.example.ZhongxingLib.gpsconfig.UserTypeConfigStore;
import com.example.ZhongxingLib.stream.StreamRequest;

/**
 * Loads the configuration lists: the province/city list (XML, as a stream) and the user type
 * configs (icons and functions per device type).
 */
public class ConfigLoader {

    public interface Listener extends StreamRequest.Listener {
    }

    //全部省份城市列表, list holds one InputStream
    public static void loadConfig(Context context, StreamRequest.Listener listener) {
        ProvinceRequest.requestProvinces(context, new ListenerForwarder(listener));
    }

    //list holds one HashMap<String, UserTypeConfig>
    public static void loadUserTypeConfig(Context context, Listener listener) {
        UserTypeConfigStore.fetchConfigs(context, new ListenerForwarder(listener));
    }
}

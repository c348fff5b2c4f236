package com.example.ZhongxingLib.stream;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

/**
 * Requests whose result reaches the caller as a list; the province/city list arrives as a
 * one-element list holding the XML as an InputStream (see ConfigLoader.loadConfig).
 */
public class StreamRequest {

    public interface Listener {
        void onList(List<?> list);

        void onError(NetworkReasonEnums reason, String info);
    }
}

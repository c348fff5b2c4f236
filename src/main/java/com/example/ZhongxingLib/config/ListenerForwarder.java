package com.example.ZhongxingLib.config;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.stream.StreamRequest;

import java.util.List;

/**
 * Hands the list and the errors of a gpsconfig request on to a config/stream listener.
 */
final class ListenerForwarder extends DataListener.DataListenerAdapter {

    final StreamRequest.Listener listener;

    ListenerForwarder(StreamRequest.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onList(List list) {
        listener.onList(list);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String info) {
        listener.onError(reason, info);
    }
}

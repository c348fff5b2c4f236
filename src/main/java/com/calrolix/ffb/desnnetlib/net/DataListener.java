package com.calrolix.ffb.desnnetlib.net;

import java.util.List;

/**
 * @title 网络请求结果回调封装
 */
public interface DataListener<T> {
    void onList(List list);

    void onData(T inst);

    void onError(NetworkReasonEnums reason, String info);

    /**
     * Raw-typed adapter with a no-op onData. onList and onError stay abstract.
     */
    abstract class DataListenerAdapter implements DataListener {
        @Override
        public void onData(Object inst) {
        }
    }
}

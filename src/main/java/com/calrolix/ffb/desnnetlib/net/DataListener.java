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
     * Raw-typed adapter whose onData hands a list result on to onList (anything else as null), so
     * listeners that only override onList get the callbacks that report through onData. onList and
     * onError stay abstract.
     */
    abstract class DataListenerAdapter implements DataListener {
        @Override
        public void onData(Object inst) {
            onList(inst instanceof List ? (List) inst : null);
        }
    }
}

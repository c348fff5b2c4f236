/*
 * Receives the device-list reply for MainPresenter. Errors are posted as a message, and a
 * non-empty list is processed off the calling thread by CarInfoUpdateTask.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.DataListener.DataListenerAdapter;

import java.util.List;

/**
 * 类描述：车辆数据回调
 */
class CarListCallback extends DataListenerAdapter {
    final MainPresenter presenter;

    CarListCallback(MainPresenter mainDemoPresenter) {
        presenter = mainDemoPresenter;

    }

    @Override
    public void onError(NetworkReasonEnums networkReasonEnums, String msg) {
        presenter.postMessage(presenter.mContext, msg);
    }

    @Override
    public void onList(List list) {
        // An empty reply leaves the map and the current selection unchanged.
        if (list.size() == 0) {
            return;
        }
        new Thread(new CarInfoUpdateTask(this, list)).start();
    }
}

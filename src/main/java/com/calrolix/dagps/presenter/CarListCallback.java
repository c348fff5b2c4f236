/*
 * Receives the device list for MainPresenter2.loadCarList and hands each non-empty reply to a
 * DeviceListProcessor on a new background thread.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class CarListCallback extends DataListener.DataListenerAdapter {

    final MainPresenter2 presenter;

    CarListCallback(MainPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String s) {
        presenter.showMessage(presenter.context, s);
    }

    @Override
    public void onList(List list) {
        // An empty reply is dropped without touching the view or any cached data.
        if (list.size() == 0) {
            return;
        }
        // Each reply gets its own thread, and DeviceListProcessor sends its view work back through
        // the presenter's handler.
        new Thread(new DeviceListProcessor(this, list)).start();

    }

}

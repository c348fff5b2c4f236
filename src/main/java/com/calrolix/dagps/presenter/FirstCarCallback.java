/*
 * Handles RequestHelper.fetchCarInfo for MainPresenter2.loadFirstCar. It forwards the first
 * returned car to the presenter's handler as message 1, which shows that car and loads its home
 * data.
 */
package com.calrolix.dagps.presenter;

import android.os.Message;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.CarInfo;

import java.util.Iterator;
import java.util.List;

class FirstCarCallback extends DataListener.DataListenerAdapter {

    final MainPresenter2 presenter;

    FirstCarCallback(MainPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String s) {
        presenter.showMessage(presenter.context, s);
    }

    @Override
    public void onList(List list) {
        Iterator iterator = list.iterator();
        // An empty list sends nothing, and any cars after the first are ignored.
        if (iterator.hasNext()) {
            CarInfo selected = (CarInfo) iterator.next();

            Message msg = new Message();
            msg.what = 1;
            msg.obj = selected;
            // The handler moves the work onto its own thread, whatever thread called onList.
            presenter.handler.sendMessage(msg);
        }
    }
}

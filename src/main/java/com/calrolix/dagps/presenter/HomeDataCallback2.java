/*
 * Delivers the result of MainPresenter2.loadHomeData: the first list element, cast to HomeData,
 * goes to the view, and errors are shown as messages.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.cloudsmarttrip.HomeData;

import java.util.List;

class HomeDataCallback2 extends DataListener.DataListenerAdapter {

    final MainPresenter2 presenter;

    HomeDataCallback2(MainPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String s) {
        presenter.showMessage(presenter.context, s);
    }

    @Override
    public void onList(List list) {
        // Expects at least one element; later elements are ignored.
        HomeData data = (HomeData) list.get(0);
        presenter.view.showHomeData(data);
    }
}

/*
 * Delivers the home-data reply to TripPresenter: errors become a message, and on success the first
 * list element is cast to HomeData and handed to the RouteView's showHome.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.cloudsmarttrip.HomeData;

import java.util.List;

class HomeDataCallback extends DataListener.DataListenerAdapter {
    final TripPresenter presenter;

    HomeDataCallback(TripPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums errorType, String detailMsg) {
        presenter.showMessage(presenter.context, detailMsg);
    }

    @Override
    public void onList(List list) {
        // Only element 0 is used; any further elements are ignored.
        HomeData homeData = (HomeData) list.get(0);
        presenter.settings.showHome(homeData);
    }
}

/*
 * Shows the first route of a trip query on TripPresenter's RouteView, or the error detail message
 * on failure.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;

import java.util.List;

class RouteCallback extends DataListener.DataListenerAdapter {
    final TripPresenter presenter;

    RouteCallback(TripPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums errorType, String detailMsg) {
        presenter.showMessage(presenter.context, detailMsg);
    }

    @Override
    public void onList(List list) {
        // An empty reply returns early, so the routes cleared by loadTrips stay cleared and
        // nothing is logged.
        if (list.size() <= 0)
            return;

        Route route = (Route) list.get(0);
        presenter.settings.showRoute(route);

        LogUtil.debug("setTripList", "route==" + route);
    }
}

/*
 * Returns the results of DevicePresenter.loadAlarms: the first list element, a HashMap, is handed
 * to view.onAlarms, and failures show the returned message.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.HashMap;
import java.util.List;

class ReportCallback extends DataListener.DataListenerAdapter {

    final DevicePresenter presenter;

    ReportCallback(DevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String s) {
        presenter.showMessage(presenter.context, s);
    }

    @Override
    public void onList(List list) {
        // Expects a non-empty list; other elements are ignored.
        HashMap hashMap = (HashMap) list.get(0);
        presenter.view.onAlarms(hashMap);
    }
}

/*
 * Passes the first element of the alarm-count reply, requested by DevicePresenter's constructor,
 * to view.onData without casting it; failures show the returned message.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class SettingsFetchCallback extends DataListener.DataListenerAdapter {

    final DevicePresenter presenter;

    SettingsFetchCallback(DevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String s) {
        presenter.showMessage(presenter.context, s);
    }

    @Override
    public void onList(List list) {
        // Expects a non-empty list.
        presenter.view.onData(list.get(0));
    }
}

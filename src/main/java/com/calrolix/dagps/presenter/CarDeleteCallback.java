/*
 * Reports the result of DevicePresenter.deleteAlarmGroup. Errors show the returned text; a success
 * calls the view's onEmpty and then shows the localized deletion message.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class CarDeleteCallback extends DataListener.DataListenerAdapter {

    final DevicePresenter presenter;

    CarDeleteCallback(DevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String s) {
        presenter.showMessage(presenter.context, s);
    }

    @Override
    public void onList(List list) {
        // The reply list is not read; any successful reply is treated as completed.
        presenter.view.onEmpty();
        presenter.showMessage(presenter.context, presenter.context.getString(R.string.str_del_success));
    }
}

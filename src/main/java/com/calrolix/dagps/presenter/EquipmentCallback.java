/*
 * Handles the move-equipment reply for AddEquipmentPresenter: a failure shows the server's detail
 * message, and a success list, whatever it holds, shows the success string and then tells the view
 * through onSuccess.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class EquipmentCallback extends DataListener.DataListenerAdapter {
    final AddEquipmentPresenter presenter;

    EquipmentCallback(AddEquipmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums errorType, String detailMsg) {
        presenter.showMessage(presenter.context, detailMsg);
    }

    @Override
    public void onList(List list) {
        presenter.showMessage(presenter.context, presenter.context.getString(R.string.str_add_equipment_success));
        presenter.view.onSuccess();
    }

}

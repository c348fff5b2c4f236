/*
 * Reports a registration result for RegisterPresenter: errors show the detail message; success
 * shows the reg_pwdisno string and then calls the view's onRegistered.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class RegisterCallback extends DataListener.DataListenerAdapter {

    final RegisterPresenter presenter;

    RegisterCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums errorType, String detailMsg) {

        presenter.showMessage(presenter.context, detailMsg);
    }

    @Override
    public void onList(List list) {

        presenter.showMessage(presenter.context, presenter.context.getString(R.string.reg_pwdisno));
        presenter.view.onRegistered();
    }
}

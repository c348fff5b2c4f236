/*
 * Returns the alarm switch state from SwitchPresenter.loadSettings: the first element is unboxed
 * as a Boolean and passed to view.onResult, while errors are toasted directly.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

import java.util.List;

class SwitchCallback extends DataListener.DataListenerAdapter {

    final SwitchPresenter owner;

    SwitchCallback(SwitchPresenter switchPresenter) {

        owner = switchPresenter;
    }

    @Override
    public void onError(NetworkReasonEnums NetworkReasonEnums, String message) {
        ToastUtil.show(owner.context, message);
    }

    @Override
    public void onList(List list) {

        // A null first element would throw NullPointerException when unboxed.
        boolean enabled = (Boolean) list.get(0);
        owner.view.onResult(enabled);
    }
}

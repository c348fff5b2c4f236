/*
 * Reports the result of SwitchPresenter.saveSwitch. Failures show the returned message through
 * showMessage, and any success reply shows a localized success toast without reading the list.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

import java.util.List;

class SaveCallback extends DataListener.DataListenerAdapter {

    final SwitchPresenter owner;

    SaveCallback(SwitchPresenter switchPresenter) {

        owner = switchPresenter;
    }

    @Override
    public void onError(NetworkReasonEnums NetworkReasonEnums, String message) {
        // Unlike SwitchCallback, errors here go through showMessage rather than a direct toast.
        owner.showMessage(owner.context, message);
    }


    @Override
    public void onList(List list) {
        ToastUtil.show(owner.context, owner.context.getString(R.string.str_setting_success));
    }
}

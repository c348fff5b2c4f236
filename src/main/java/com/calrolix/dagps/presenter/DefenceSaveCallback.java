/*
 * Reports the result of saving the defence status. Error text goes through showMessage, and any
 * success reply, whatever its list holds, shows a localized success toast.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

import java.util.List;

class DefenceSaveCallback extends DataListener.DataListenerAdapter {

    final DefencePresenter2 owner;

    DefenceSaveCallback(DefencePresenter2 defencePresenter2) {
        owner = defencePresenter2;
    }

    @Override
    public void onError(NetworkReasonEnums NetworkReasonEnums, String message) {
        owner.showMessage(owner.context, message);
    }

    @Override
    public void onList(List list) {
        ToastUtil.show(owner.context, owner.context.getString(R.string.str_setting_success));
    }
}

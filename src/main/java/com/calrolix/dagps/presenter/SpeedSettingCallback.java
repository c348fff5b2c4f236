/*
 * Completes DefencePresenter2.saveSpeedLimit. After a success toast, it turns the defence state on
 * in the shared static view when the saved limit exceeds 5, and off otherwise.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

import java.util.List;

class SpeedSettingCallback extends DataListener.DataListenerAdapter {

    final DefencePresenter2 owner;
    final String speedLimit;

    SpeedSettingCallback(DefencePresenter2 owner, String speedLimit) {
        this.owner = owner;
        this.speedLimit = speedLimit;
    }

    @Override
    public void onError(NetworkReasonEnums NetworkReasonEnums, String message) {
        owner.showMessage(owner.context, message);
    }

    @Override
    public void onList(List list) {
        ToastUtil.show(owner.context, owner.context.getString(R.string.str_setting_success));
        // Example: "60" turns the state on, while "5" or "3.5" turns it off. An empty or
        // non-numeric value makes parseDouble throw here, after the toast has been shown.
        if (Double.parseDouble(speedLimit) > 5) {
            DefencePresenter2.settings.setDefenceState(true);
        } else {
            DefencePresenter2.settings.setDefenceState(false);
        }
    }
}

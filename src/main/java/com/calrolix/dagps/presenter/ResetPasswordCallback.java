/*
 * Handles the enterprise password change for a UserInfoController exactly as
 * ChangePasswordCallback does: success calls onPasswordChanged, an error equal to the
 * repeatPassword string goes to showOldPasswordError, and any other error text goes to showMessage
 * with context32.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class ResetPasswordCallback extends DataListener.DataListenerAdapter {
    final UserInfoController owner;

    ResetPasswordCallback(UserInfoController userInfoController) {
        this.owner = userInfoController;
    }

    @Override
    public void onList(List datas) {
        this.owner.callback.onPasswordChanged();
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        if (msg.equals(this.owner.context32.getString(R.string.repeatPassword))) {
            this.owner.callback.showOldPasswordError(msg);
        } else {
            this.owner.showMessage(this.owner.context32, msg);
        }
    }
}

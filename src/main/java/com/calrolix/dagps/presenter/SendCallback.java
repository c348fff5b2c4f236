/*
 * Handles the reply to RegisterRequest.sendVerificationCode. Success starts the countdown on the
 * owner's RefreshView, and an error shows the reason.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener.DataListenerAdapter;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

/**
 * 请求验证码回调
 */
class SendCallback
        extends DataListenerAdapter {
    final RegisterRequest owner;

    SendCallback(RegisterRequest ref) {
        owner = ref;
    }

    @Override
    public void onList(List result) {
        // The result contents are ignored; any successful reply starts the countdown.
        owner.store.startCountDown();
    }

    @Override
    public void onError(NetworkReasonEnums variant, String reason) {
        owner.showMessage(owner.context40, reason);
    }

}

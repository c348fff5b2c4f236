/*
 * Handles the reply to sending tire-pressure settings for a VerifyCodeController: any success
 * restarts the owner's countdown through startCountdown, and errors go to showMessage with
 * context30.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.cloudsmarttrip.TirePressure;

import java.util.List;

class TirePressureCallback2 extends DataListener.DataListenerAdapter {
    final VerifyCodeController owner;
    TirePressureCallback2(VerifyCodeController verifyCodeController) {
        this.owner = verifyCodeController;
    }

    @Override
    public void onList(List data) {
        if (data != null && data.size() > 0) {
            TirePressure tp =(TirePressure) data.get(0);
        }
        // startCountdown runs even when the list is null or empty.
        this.owner.startCountdown();
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        this.owner.showMessage(this.owner.context30, msg);
    }
}

/*
 * Shows the tire pressure fetched by VerifyCodeController, which CountdownHandler triggers each
 * time its count reaches zero; errors go through showMessage.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.cloudsmarttrip.TirePressure;

import java.util.List;

class TirePressureCallback extends DataListener.DataListenerAdapter {

    final VerifyCodeController owner;

    TirePressureCallback(VerifyCodeController verifyCodeController) {
        this.owner = verifyCodeController;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String s) {
        owner.showMessage(owner.context30, s);
    }

    @Override
    public void onList(List list) {
        // A null or empty list, or a null first element, returns without calling the view.
        if (list == null || list.size() <= 0)
            return;

        TirePressure obj = (TirePressure) list.get(0);
        if (obj == null)
            return;

        owner.callback.showTirePressure(obj);
    }
}

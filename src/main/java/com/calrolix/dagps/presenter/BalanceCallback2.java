/*
 * Handles the reply to BalanceController.queryBalance: any success clears the owner's text with
 * showText(""), whatever the list holds, and a failure goes to showMessage with context29.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class BalanceCallback2 extends DataListener.DataListenerAdapter {
    final BalanceController owner;

    BalanceCallback2(BalanceController balanceController) {
        this.owner = balanceController;
    }

    @Override
    public void onList(List datas) {
        this.owner.callback.showText("");
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        this.owner.showMessage(this.owner.context29, msg);
    }
}

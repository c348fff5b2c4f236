/*
 * Renders the reply list of an AccountRequest unchanged through view.renderList, and reports
 * failures with showMessage and context38.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class SeatCallback extends DataListener.DataListenerAdapter {
    final AccountRequest owner;

    SeatCallback(AccountRequest accountRequest) {
        this.owner = accountRequest;
    }

    @Override
    public void onList(List datas) {
          this.owner.view.renderList(datas);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        this.owner.showMessage(this.owner.context38, msg);
    }
}

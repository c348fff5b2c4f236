/*
 * Passes the alarm record list of a RecordController unchanged to onItems, an empty list included;
 * errors go to showMessage with context31.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class RecordCallback extends DataListener.DataListenerAdapter {
    final RecordController owner;

    RecordCallback(RecordController recordController) {
        this.owner = recordController;
    }

    @Override
    public void onList(List datas) {
        this.owner.callback.onItems(datas);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        this.owner.showMessage(this.owner.context31, msg);
    }
}

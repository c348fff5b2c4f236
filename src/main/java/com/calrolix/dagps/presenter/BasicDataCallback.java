/*
 * Passes the first BasicData of a successful fetch to the owner's showBasicData, and routes errors
 * to showMessage with the owner's context34.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.cloudsmarttrip.BasicData;

import java.util.List;

class BasicDataCallback extends DataListener.DataListenerAdapter {
    final BasicDataController owner;

    BasicDataCallback(BasicDataController mapMessageController) {
        this.owner = mapMessageController;
    }

    @Override
    public void onList(List datas) {
        // Only element 0 is read; any further entries are ignored.
        BasicData basicData = (BasicData) datas.get(0);
        this.owner.callback.showBasicData(basicData);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        this.owner.showMessage(this.owner.context34, msg);
    }
}

/*
 * Feeds a DeviceRequest's device view: the reply list goes straight to showItems, and on failure
 * the message is both set as a hint in the view and passed to showMessage with context37.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class ListCallback3 extends DataListener.DataListenerAdapter {
    final DeviceRequest owner;

    ListCallback3(DeviceRequest deviceRequest) {
        this.owner = deviceRequest;
    }

    @Override
    public void onList(List datas) {
        this.owner.device.showItems(datas);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        this.owner.device.showHint(msg);
        this.owner.showMessage(this.owner.context37, msg);
    }
}

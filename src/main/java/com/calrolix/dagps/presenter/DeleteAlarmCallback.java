/*
 * After a successful delete request for a SwitchRequest, calls setting.showEmpty without reading
 * the list; errors go to showMessage with context36.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class DeleteAlarmCallback extends DataListener.DataListenerAdapter {
    final SwitchRequest owner;

    DeleteAlarmCallback(SwitchRequest switchRequest) {
        this.owner = switchRequest;
    }

    @Override
    public void onList(List dataList) {
        this.owner.setting.showEmpty();
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        this.owner.showMessage(this.owner.context36, msg);
    }
}

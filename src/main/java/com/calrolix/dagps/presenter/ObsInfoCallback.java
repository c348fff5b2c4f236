/*
 * Shows the first ObsInfo of a successful reply through the ObsInfoController's showObsInfo, and
 * routes errors to showMessage with context35.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.cloudsmarttrip.ObsInfo;

import java.util.List;

class ObsInfoCallback extends DataListener.DataListenerAdapter {
    final ObsInfoController owner;

    ObsInfoCallback(ObsInfoController obsInfoController) {
        this.owner = obsInfoController;
    }

    @Override
    public void onList(List datas) {
        // An empty list returns early with no view call; extra entries after the first are
        // ignored.
        if (datas.size() <=0) {
            return;
        }
        ObsInfo obsInfo = (ObsInfo) datas.get(0);
        this.owner.callback.showObsInfo(obsInfo);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        this.owner.showMessage(this.owner.context35, msg);
    }
}

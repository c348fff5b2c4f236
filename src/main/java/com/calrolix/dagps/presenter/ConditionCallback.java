/*
 * Receives the hardware reply for ConditionRequest and copies the first record's values into the
 * shared MaintenanceTypeEnum constants. It then tells the owner's FinishView that loading
 * finished. The enum constants act as global state, so readers see the latest reply until the next
 * one overwrites it.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.enums.MaintenanceTypeEnum;
import com.calrolix.ffb.desnnetlib.net.DataListener.DataListenerAdapter;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.cloudsmarttrip.ConditionData;

import java.util.List;

class ConditionCallback
        extends DataListenerAdapter {
    final ConditionRequest owner;

    ConditionCallback(ConditionRequest ref) {
        owner = ref;
    }

    @Override
    public void onList(List result) {
        // An empty list leaves the previous enum values in place and skips onFinish, so the view
        // is not notified.
        if(result.size() <=0)return;
        // Only the first element is used and any others are ignored. The cast assumes the list
        // holds ConditionData.
        ConditionData info = (ConditionData) result.get(0);
        MaintenanceTypeEnum.STATETIME.setValue(info.getStateTime());
        MaintenanceTypeEnum.OBSTIME.setValue(info.getCurCodeTime());
        MaintenanceTypeEnum.FRACTION.setValue(info.getFraction());
        MaintenanceTypeEnum.P13.setValue(info.getP13());
        MaintenanceTypeEnum.P47.setValue(info.getP47());
        MaintenanceTypeEnum.P12.setValue(info.getP12());
        MaintenanceTypeEnum.P2.setValue(info.getP2());
        MaintenanceTypeEnum.P3.setValue(info.getP3());
        MaintenanceTypeEnum.P18.setValue(info.getP18());
        MaintenanceTypeEnum.P11.setValue(info.getP11());
        MaintenanceTypeEnum.P9.setValue(info.getP9());
        MaintenanceTypeEnum.P1.setValue(info.getP1());

        // Called after every value is set, so the view reads a complete set.
        owner.listener.onFinish();
    }

    @Override
    public void onError(NetworkReasonEnums variant, String reason) {
        // Errors only show a message; onFinish is not called.
        owner.showMessage(owner.context39, reason);
    }

}

/*
 * Receives the reply to an alarm-notification request made by a SwitchRequest and drives that
 * owner's setting view: the first UserNotifyAlarmInfo in the list is shown through
 * setting.showAlarm and logged, and failures go to the owner's showMessage with its context36.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.entity.cloudsmarttrip.UserNotifyAlarmInfo;

import java.util.List;

class AlarmInfoCallback extends DataListener.DataListenerAdapter {
    final SwitchRequest owner;

    AlarmInfoCallback(SwitchRequest switchRequest) {
        this.owner = switchRequest;
    }

    @Override
    public void onList(List dataList) {
        // An empty list returns before any view call, so showAlarm never receives a missing item.
        if (dataList.size() <= 0) {
            return;
        }
        UserNotifyAlarmInfo userNotifyAlarmInfo = (UserNotifyAlarmInfo) dataList.get(0);
        this.owner.setting.showAlarm(userNotifyAlarmInfo);
        LogUtil.log("setUserNotifyAlarmInfo", "userNotifyAlarmInfo==" + userNotifyAlarmInfo);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        this.owner.showMessage(this.owner.context36, msg);
    }
}

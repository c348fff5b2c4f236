/*
 * Shows or hides a UserNotifyAlarmInfo, shows an empty state, and supplies phone number and
 * content text.
 */
package com.calrolix.dagps.callback2;

import com.example.ZhongxingLib.entity.cloudsmarttrip.UserNotifyAlarmInfo;

public interface NotifyView {
    void showAlarm(UserNotifyAlarmInfo alarm);

    void hideAlarm();

    void showEmpty();

    String getPhoneNumber();

    String getContent();
}

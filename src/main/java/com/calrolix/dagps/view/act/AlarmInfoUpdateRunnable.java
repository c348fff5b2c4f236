/*
 * Copies fetched alarm-notification settings into the alarm screen's widgets, as a Runnable that
 * touches the views directly. Two toggles follow the IsOpen and IsLowerOpen strings, and the phone
 * field shows TelephoneNumber or a not-set text. The adapter gets the balance plus the accepted
 * alarm kinds.
 */
package com.calrolix.dagps.view.act;

import android.text.TextUtils;

import com.calrolix.dagps.R;
import com.example.ZhongxingLib.entity.cloudsmarttrip.UserNotifyAlarmInfo;

import java.util.HashMap;
import java.util.List;

class AlarmInfoUpdateRunnable implements Runnable {
    UserNotifyAlarmInfoAct activity;
    UserNotifyAlarmInfo info;
    AlarmInfoUpdateRunnable(UserNotifyAlarmInfoAct activity, UserNotifyAlarmInfo info) {
        this.activity = activity;
        this.info = info;
    }
    @Override
    public void run() {
        // Only the exact string "false" unchecks the toggle; any other value, including "False" or
        // an empty string, checks it.
        if (info.IsOpen.equals("false")) {
            activity.allAlarmToggle.setChecked(false);
        } else {
            activity.allAlarmToggle.setChecked(true);
        }
        if (info.IsLowerOpen.equals("false")) {
            activity.lowerAlarmToggle.setChecked(false);
        } else {
            activity.lowerAlarmToggle.setChecked(true);
        }
        List<String> acceptWarns = info.AcceptWarns;
        // Only the keys matter here: each accepted alarm kind maps to "0", and a duplicate kind
        // collapses into a single entry.
        HashMap<String, String> alarms = new HashMap<String, String>();
        for (String acceptWarn : acceptWarns) {
            alarms.put(acceptWarn, "0");
        }
        String phoneNum = info.TelephoneNumber;
        if (TextUtils.isEmpty(phoneNum)) {
            activity.phoneNumView.setText(R.string.cent_no_set);
        } else {
            activity.phoneNumView.setText(phoneNum);
        }

        activity.alarmAdapter.updateBalance(info.Balance, alarms);
    }
}

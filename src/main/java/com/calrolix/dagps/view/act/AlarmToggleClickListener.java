/*
 * Handles clicks on the two alarm toggles. It records the toggle's new checked state on the
 * activity as the string "true" or "false", then asks the presenter to save that switch. It passes
 * 0 for tb_all_alarm and 1 for tb_lower_alarm, along with the activity's alarmType.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

import com.calrolix.dagps.R;

class AlarmToggleClickListener implements View.OnClickListener{
    UserNotifyAlarmInfoAct activity;

    AlarmToggleClickListener(UserNotifyAlarmInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tb_all_alarm) {
            if (activity.allAlarmToggle.isChecked()) {
                // The field is set before saveAlarmSwitch runs, so any read of currentPhoneNum
                // during the save sees the new value.
                activity.currentPhoneNum = "true";
            } else {
                activity.currentPhoneNum = "false";
            }
            activity.presenter.saveAlarmSwitch(0, activity.alarmType);
        }
        if (id == R.id.tb_lower_alarm) {
            if (activity.lowerAlarmToggle.isChecked()) {
                activity.smsNumber = "true";
            } else {
                activity.smsNumber = "false";
            }
            activity.presenter.saveAlarmSwitch(1, activity.alarmType);
        }
    }
}

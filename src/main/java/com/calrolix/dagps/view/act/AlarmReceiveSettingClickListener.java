/*
 * Click handler for the alarm toggle. It reads the toggle's checked state after the click and asks
 * the presenter to save that on or off value.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

class AlarmReceiveSettingClickListener implements View.OnClickListener {
    final AlarmReceiveSettingAct activity;

    AlarmReceiveSettingClickListener(AlarmReceiveSettingAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        boolean on = activity.alarmToggle.isChecked();
        activity.presenter.saveSwitch(on);
    }
}

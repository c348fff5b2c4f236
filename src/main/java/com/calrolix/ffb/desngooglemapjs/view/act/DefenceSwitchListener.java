/*
 * Mirrors a switch into the activity's status field as an int, 1 when checked and 0 when not.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.widget.CompoundButton;

import com.calrolix.ffb.desnutilslib.log.LogUtil;

class DefenceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    DefenceSwitchListener(GoogleJSDefenceSettingBaseAct activity) {
        this.activity = activity;
    }

    private final GoogleJSDefenceSettingBaseAct activity;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtil.info("vivi", "position=" + isChecked);
        activity.status = isChecked ? 1 : 0;
    }
}

/*
 * Turns the checked state of a compound button into a numeric fence status on the owning settings
 * screen: checked stores 1, unchecked stores 0.
 */
package com.calrolix.dagps.view.act;

import android.widget.CompoundButton;

import com.calrolix.ffb.desnutilslib.log.LogUtil;

class FenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    final DefenceSettingAct activity;

    FenceToggleListener(DefenceSettingAct act){
        activity = act;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Logs the raw checked flag under a fixed tag before the field is changed.
        LogUtil.debug("tester","position="+isChecked);
        // The activity's field is overwritten on every toggle and is never read here; whatever
        // saves the setting later picks up the last value.
        if (isChecked){
            activity.defenceStatus = 1;
        }else{
            activity.defenceStatus = 0;
        }
    }

}

/*
 * Reads and writes the alarm switch for the saved device id. loadSettings reports the state to the
 * view through SwitchCallback, and saveSwitch sends the new state through SaveCallback, which only
 * shows a toast.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.BoolCallback;
import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.gpsconfig.AlarmSwitchLoader;
import com.example.ZhongxingLib.gpsconfig.AlarmSwitchRequest;

public class SwitchPresenter extends MessagePresenter {

    final Context context;
    final BoolCallback view;

    public SwitchPresenter(Context context, BoolCallback view) {
        this.context = context;
        this.view = view;
    }

    public void loadSettings() {
        // Both methods use getSavedId rather than getUserValue.
        String selectedId = AppPreferences.getSavedId(context);
        AlarmSwitchLoader.fetchAlarmSwitch(context, selectedId, new SwitchCallback(this));
    }

    public void saveSwitch(boolean enabled) {
        String selectedId = AppPreferences.getSavedId(context);
        int flag;
        // The request takes 1 for on and 0 for off.
        if (enabled) {
            flag = 1;
        } else {
            flag = 0;
        }
        AlarmSwitchRequest.setAlarmSwitch(context, selectedId, flag, new SaveCallback(this));
    }

}

/*
 * Reads the push-alarm switch state as soon as it is constructed, and SettingsLoadCallback shows
 * it on the MapView2. saveSettings sends a new option string, and SettingsSaveCallback tells the
 * view when the save succeeded. Both requests pass false as their flag.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.MapView2;
import com.example.ZhongxingLib.carcloud.PushAlarmApi;
import com.example.ZhongxingLib.carcloud.SetPushAlarmRequest;

public class SettingsPresenter extends MessagePresenter{

    final Context context8;
    final MapView2 dataStore;
    public SettingsPresenter(Context ctx,MapView2 ms2) {
        this.context8=ctx;
        this.dataStore=ms2;
        loadSettings();
    }
    public void loadSettings() {
        PushAlarmApi.getPushAlarmSwitch(context8, false, new SettingsLoadCallback(this));
    }
    public void saveSettings(String option) {
        SetPushAlarmRequest.setPushAlarmSwitch(context8, false, option, new SettingsSaveCallback(this));
    }
}

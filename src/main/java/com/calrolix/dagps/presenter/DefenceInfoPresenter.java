/*
 * Loads and saves a device's defence settings. Construction fetches them at once for the device id
 * in AppPreferences and the current MapTypeManager map type, and DefenceInfoCallback delivers the
 * result to the DefenceCallback. saveDefenceInfo sends an edited GpsUserDefence, and
 * SettingSuccessCallback toasts when the save succeeds.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.callback2.DefenceCallback;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.example.ZhongxingLib.entity.GpsUserDefence;
import com.example.ZhongxingLib.gpsconfig.DefenceRequest;
import com.example.ZhongxingLib.gpsconfig.SetGpsUserDefenceRequest;

public class DefenceInfoPresenter extends MessagePresenter {
    final Context context9;
    final DefenceCallback dataStore;
    public DefenceInfoPresenter(Context ctx,DefenceCallback dc) {
        context9=ctx;
        dataStore=dc;
        loadDefenceInfo();


    }
    public void loadDefenceInfo() {
        String macid = AppPreferences.getUserValue(context9);

        String baseMap = AppPreferences.getBaseMapName(context9);
        // Read once and passed to both the request and the callback, so the response is tagged
        // with the map type it was requested with.
        String mapType = MapTypeManager.currentMapType;
        DefenceRequest.getGpsUserDefence(context9, macid, mapType, new DefenceInfoCallback(this,mapType,macid));
    }
    public void saveDefenceInfo(GpsUserDefence option) {
        SetGpsUserDefenceRequest.setGpsUserDefence(context9, option, new SettingSuccessCallback(this));

    }
}

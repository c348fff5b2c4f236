/*
 * Drives arming and disarming. Construction fetches the vehicle status, and DefenceStatusCallback
 * writes it into the StringPairView. setDefence sends a defence command, and its
 * DefenceSwitchCallback then overwrites the view's name slot with "0" or "1". setMode sends a GPS
 * on/off request that ConfigCallback handles. Every call reads the device id afresh from
 * AppPreferences.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.callback2.StringPairView;
import com.example.ZhongxingLib.carcloud.GpsApi;
import com.example.ZhongxingLib.carcloud.SendCommandRequest2;
import com.example.ZhongxingLib.carcloud.VehicleStatusApi;

public class DefencePresenter extends MessagePresenter{
    final Context context7;
    final StringPairView dataStore;
    public DefencePresenter(Context ctx,StringPairView sp) {
        this.context7=ctx;
        this.dataStore=sp;

        loadDefenceStatus();

    }
    public void loadDefenceStatus() {
        String macid = AppPreferences.getUserValue(context7);
        VehicleStatusApi.fetchVehicleStatus(context7, macid, new DefenceStatusCallback(this));
    }
    public void setDefence(final String mode) {
        String macid = AppPreferences.getUserValue(context7);
        SendCommandRequest2.sendCommand(context7, macid, mode, new DefenceSwitchCallback(this,mode));
    }

    /**
     * 设置模式
     */
    public void setMode(String mode){
        String macid = AppPreferences.getUserValue(context7);
        GpsApi.requestGpsOnOff(context7, macid, mode + "", new ConfigCallback(this,mode));
    }
}

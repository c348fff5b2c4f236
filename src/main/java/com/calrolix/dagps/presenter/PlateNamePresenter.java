/*
 * Supplies the user's full name and plate number to a FullNameCallback. Construction starts no
 * request; loadPlateName must be called. The callback sits in a static field, so each new
 * presenter replaces it for all instances, and updatePlateName pushes data to it without needing
 * an instance.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.callback2.FullNameCallback;
import com.example.ZhongxingLib.entity.GpsUserFullNameAndPlateNumber;
import com.example.ZhongxingLib.gpsconfig.GpsUserRequest;

public class PlateNamePresenter extends MessagePresenter {
    final Context context10;
    static FullNameCallback dataStore;
    public PlateNamePresenter(Context ctx,FullNameCallback fnc) {
        context10=ctx;
        dataStore=fnc;
    }
    public static void updatePlateName(GpsUserFullNameAndPlateNumber userinfo){
        dataStore.onUserInfo(userinfo);
    }
    public void loadPlateName() {
        String macid = AppPreferences.getUserValue(context10);
        GpsUserRequest.getGpsUserByMacId(context10, macid, new PlateNameCallback(this));
    }
}

/*
 * Presenter for a device's settings screen. saveSetting sends a GpsUserDefence, and
 * SaveSettingCallback reports the result. queryDevice loads a device's defence with map type
 * "GOOGLE", and SetMapTypeCallback hands it to the view. getCarDescription reuses buildInfoText.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.content.Context;

import com.calrolix.ffb.desngooglemapjs.b.GpsDefenceListener;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.GpsUserDefence;
import com.example.ZhongxingLib.gpsconfig.DefenceRequest;
import com.example.ZhongxingLib.gpsconfig.SetGpsUserDefenceRequest;

public class SettingPresenter extends BaseInfoPresenter {

    /**
     * Package-private so SaveSettingCallback and SetMapTypeCallback can read the context and view.
     */
    final Context mContext;
    final GpsDefenceListener view;

    public SettingPresenter(Context context, GpsDefenceListener view) {
        super(context);
        this.mContext = context;
        this.view = view;
    }

    public void saveSetting(GpsUserDefence gpsUserDefence) {
        SetGpsUserDefenceRequest.setGpsUserDefence(mContext,
                gpsUserDefence, new SaveSettingCallback(this, gpsUserDefence));
    }

    public void queryDevice(String sim) {
        DefenceRequest.getGpsUserDefence(mContext, sim,
                "GOOGLE", new SetMapTypeCallback(this, sim));
    }

    /**
     * The constructor does not call loadUserTypeConfig, so unless it is called, this text uses
     * default flags and a single time line.
     */
    public String getCarDescription(CarInfo carInfo) {
        return buildInfoText(carInfo);
    }
}

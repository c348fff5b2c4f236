/*
 * Controls the main car screen. It chooses where the car list comes from, loads the selected car's
 * home data, saves an oil price and runs a one-second countdown on CarRefreshHandler that reloads
 * the car list. onUserTypes decides whether the full list or only the first car is fetched; either
 * path can end in handler message 1.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calrolix.dagps.callback.RequestHelper;
import com.calrolix.dagps.callback2.CarView;
import com.calrolix.dagps.callback2.LoadedView;
import com.calrolix.dagps.util.AppConfig;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.view.act.CarTreeListAct;
import com.calrolix.ffb.basemapdesn.entity.BMUserTypeConfig;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.carcloud.HomeDataRequest;
import com.example.ZhongxingLib.carcloud.SetOilPriceRequest;
import com.example.ZhongxingLib.gpsconfig.DeviceListRequest;

import java.util.HashMap;
import java.util.List;

public class MainPresenter2  extends UserTypeBaseController {

    final CarView view;
    final LoadedView carStore;
    final Context context;
    int countdown = 10;

    public MainPresenter2(CarView view, LoadedView carStoreView, Context context) {
        super(context);
        this.view = view;
        carStore = carStoreView;
        this.context = context;
        // Set to 1 so the first tick after a restart counts down to 0 and reloads at once.
        countdown = 1;
        // Overrides the field initializer, which runs before this body, so the first onUserTypes
        // call sees true.
        firstLoad = true;
    }

    public void saveOilPrice(double x) {
        String selectedId = AppPreferences.getUserValue(context);
        // Example: 7.5 becomes "7.5" and 8 becomes "8.0"; a success calls carStore.onLoaded.
        SetOilPriceRequest.setOilPrice(context, false, selectedId,
                "" + x, new SettingSaveCallback(this));
    }

    public void loadCarList(int type) {
        // Tick messages pass arg1 0 for the first reload after a restart and 1 for each later one.
        boolean ignoreCache = type == 1;
        String selectedId = AppPreferences.getSavedId(context);
        // With selectedIndex 0, the logged-in user's id replaces the saved one and is stored for
        // later calls.
        if (CarTreeListAct.selectedIndex == 0) {
            selectedId = LoginUtils.getLastLogin(context).getUserId();
            AppPreferences.saveId(context, selectedId);
        }
        String mapType = MapTypeManager.currentMapType;
        DeviceListRequest.getDeviceList(context, selectedId, mapType, ignoreCache, new CarListCallback(this));
    }

    public void loadHomeData() {
        String selectedId = AppPreferences.getUserValue(context);
        if (selectedId.equals("0")) {
            return;
        }
        HomeDataRequest.getHomeData(context, selectedId, new HomeDataCallback2(this));
    }

    public void loadFirstCar(int type) {
        boolean flag = type == 1;
        String mapType = MapTypeManager.currentMapType;
        RequestHelper.fetchCarInfo(context, flag, mapType, new FirstCarCallback(this));
    }

    @Override
    void onUserTypes(List<HashMap<String, BMUserTypeConfig>> list) {
        view.showRoutes(list);

        // editions other than USER load the full car list on the first call only
        if (AppConfig.edition.equals("USER") || !firstLoad) {
            loadFirstCar(1);
        } else {
            firstLoad = false;
            loadCarList(1);
        }
    }

    public void resetCountdown() {
        countdown = 1;
        restartCountdown();
    }

    public void stopCountdown() {
        // Only tick messages are removed; a pending message 1 still runs.
        handler.removeMessages(2);
    }

    public void restartCountdown() {
        // Both message types are cleared first. Each tick posts the next one, so a leftover tick
        // would start a second chain and the count would fall twice per second.
        handler.removeMessages(2);
        handler.removeMessages(1);
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 0;
        handler.sendMessage(msg);
    }

    /**
     * Built after the super constructor and before the constructor body, so it uses the
     * constructing thread's looper.
     */
    Handler handler = new CarRefreshHandler(this);
    private boolean firstLoad = false;
}

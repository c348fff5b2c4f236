/*
 * Presenter behind a map view that loads user-type marker settings on construction, fetches car
 * info as one marker, queries the franchisee list, and runs a repeating refresh countdown. The
 * countdown is held in countdown and advanced by handler5, a CountdownHandler2 that calls
 * loadCarList each time it reaches zero.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calrolix.dagps.callback.RequestHelper;
import com.calrolix.dagps.callback2.MapMarkerView;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.entity.BMUserTypeConfig;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.example.ZhongxingLib.carcloud.FranchiseeRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 加盟Controller
 */
public class JoinInController extends UserTypeBaseController {

    final Context context33;
    final MapMarkerView callback;

    public JoinInController(Context context, MapMarkerView callback) {
        super(context);
        this.callback = callback;
        this.context33 = context;
        // 加载用户类型
        loadUserTypes();
    }

    @Override
    void onUserTypes(List<HashMap<String, BMUserTypeConfig>> userTypes) {
        this.callback.showMarkers(userTypes);
    }

    /**
     * 加载车辆信息
     */
    public void loadCarList(int ondisconnect) {
        // Only ondisconnect 1 sets isFromCache; 0, as passed by the first countdown tick, does
        // not.
        boolean isFromCache = (ondisconnect == 1) ? true : false;
        AppPreferences.getBaseMapName(this.context33);
        String currentDstMapName = MapTypeManager.currentMapType;
        RequestHelper.fetchCarInfo(this.context33, isFromCache, currentDstMapName, new CarListCallback2(this));
    }

    /**
     * 查询加盟用户列表
     */
    public void queryJoinInList(String pageno, String pagestart) {
        AppPreferences.getBaseMapName(this.context33);
        String currentDstMapName = MapTypeManager.currentMapType;
        FranchiseeRequest.getFranchisee(this.context33, "0,1,2", pageno, pagestart, currentDstMapName, "10000", new JoinInCallback2(this));
    }

    public void cancelTimer() {
        // Ticks are re-posted only from handleMessage, so removing the pending what-2 message
        // stops the loop.
        this.handler5.removeMessages(2);
    }

    public void startCountdown() {
        // With countdown 1 the first tick reaches zero at once, so the car list loads without
        // waiting a full interval.
        countdown = 1;
        restartCountdown();
    }

    /**
     * 定时器
     */
    Handler handler5 = new CountdownHandler2(this);

    /**
     * Starting value 5: if restartCountdown runs before startCountdown and the interval is at
     * least 5, the first load comes on the fifth tick.
     */
    int countdown = 5;

    // 复位定时器
    public void restartCountdown() {
        // Removing first keeps a single tick chain; otherwise each call would add another chain
        // and the count would drop faster than once a second.
        this.handler5.removeMessages(2);

        Message msgStart = new Message();
        msgStart.what = 2;
        msgStart.arg1 = 0;
        this.handler5.sendMessage(msgStart);
    }
}

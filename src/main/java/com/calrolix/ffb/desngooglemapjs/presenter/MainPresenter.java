/*
 * Presenter for the live map. It loads device lists, keeps carInfoMap, and hands the view a
 * single-quoted object literal of marker data together with the selected car. A 1-second Handler
 * tick, driven by RefreshHandler from refreshCountdown, refetches the list periodically. The
 * constructor registers a broadcast receiver that re-renders with a chosen car, so
 * unregisterReceiver must be paired with it. pushCarsToMap is synchronized because both
 * CarInfoUpdateTask's worker thread and the receiver call it.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.calrolix.ffb.desngooglemapjs.a.SessionHelper;
import com.calrolix.ffb.desngooglemapjs.b.HistoryListener;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.gpsconfig.DeviceListRequest;
import com.example.ZhongxingLib.utils.CarInfoCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainPresenter extends BaseInfoPresenter {
    private final HistoryListener view;//界面实现者
    final Context mContext;
    HashMap<String, CarInfo> carInfoMap;
    private Rec receiver;
    /**
     * Seconds left before the next fetch; the constructor and startRefresh set it to 1, so the
     * first tick fetches at once.
     */
    int refreshCountdown = 10;
    Handler refreshHandler = new RefreshHandler(this);

    public MainPresenter(HistoryListener view, Context context) {

        super(context);
        this.view = view;
        this.mContext = context;
        carInfoMap = new HashMap<>();
        refreshCountdown = 1;
        registerReceiver(context);
        loadUserTypeConfig();
    }


    /**
     * Selection priority: the car passed in wins. Otherwise the first moving car seen is chosen
     * (state "1" or "2"), and the saved car overrides it whenever it is present. Failing both, the
     * first key iterated is used. HashMap order is unspecified, so "first" means first iterated.
     */
    final synchronized void pushCarsToMap(HashMap<String, CarInfo> data, String car, boolean sameSpeed) {
        //默认选择第一辆车
        String car2 = "";
        List<String> carsOnline = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        text.append("{");
        String sim_id = CarInfoCache.getUserValue(mContext);
        // Worked out once before the loop, so assigning a moving car to car later does not stop
        // the saved car from taking over.
        final boolean picked = !TextUtils.isEmpty(car);
        // 遍历数据，拼接成地图使用的 JSON 文本
        Iterator<Map.Entry<String, CarInfo>> iterator = data.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CarInfo> entry = iterator.next();
            String key = entry.getKey();//订阅id
            if (TextUtils.isEmpty(car2)) {
                car2 = key;
            }

            CarInfo carInfo = entry.getValue();
            // Turns on the track, playback and setting links in every bubble built here.
            carInfo.setMore(true);
            //获取   车辆集合  中第一辆在线车的sim_id
            if (TextUtils.isEmpty(car)
                    && (carInfo.getMotionState().equals("1") || carInfo.getMotionState().equals("2"))) {
                car = key;
            }
            //开机默认选中
            if (!picked && key.equals(sim_id)) {
                car = sim_id;
            }
            try {

                // The whole entry is built before append, so if buildInfoText throws, no partial
                // text for this car remains. For example:
                // 'id':{'macId':'id','info':'...','lat':'..','lng':'..'},
                text.append("'" + jsText(key) + "':{'macId':'" + jsText(key) + "','info':'" + jsText(buildInfoText(carInfo))
                        + "','lat':'" + jsText(String.valueOf(carInfo.getLat())) + "','lng':'" + jsText(String.valueOf(carInfo.getLng())) + "'},");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Drops the trailing comma; with no cars, the result is "{}".
        if (text.length() > 1) {
            text.deleteCharAt(text.length() - 1);
        }
        carsOnline.add(text.append("}").toString());
        //选中第一辆车
        if (TextUtils.isEmpty(car)) {
            car = car2;
        }
        //将数据内容传到前台页面
        selectCar(car);

        view.onListReady(carsOnline, car, sameSpeed);

    }

    /**
     * Backslashes are doubled first, so the backslashes added for quotes and newlines are not
     * doubled again; for example, a'b becomes a\'b. Writing "</" as "<\/" stops the text from
     * closing an HTML script tag. A null value becomes the bare text null, which ends up inside
     * quotes.
     */
    private static String jsText(String value) {
        if (value == null) {
            return "null";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r").replace("</", "<\\/");
    }

    /**
     * 选中某辆车
     *
     * @param car 选中车的订阅id（macId）
     */
    public CarInfo selectCar(String car) {
        SessionHelper.getInstance().showMessage(mContext, car);
        //保存一个默认
        CarInfoCache.saveUserValue(mContext, car);
        // HashMap returns null for an id that is not in carInfoMap, and that null is passed to the
        // cache and returned as is.
        CarInfo carInfo = carInfoMap.get(car);
        CarInfoCache.saveCarInfo(mContext, carInfo);
        return carInfo;
    }

    /**
     * 获取设备列表
     *
     * @param type 为 1 时传入 true
     */
    public void fetchCarList(int type) {
        // RefreshHandler passes arg1, which is 0 on the first tick after scheduleRefresh and 1 on
        // every later tick.
        boolean toast = type == 1;
        LoginUtils.getLastLogin(mContext).getUserId();
        //获取用户id
        String sb = SessionHelper.getUserId(mContext);
        //地图类型
        String mapType = MapTypeManager.currentMapType;
        DeviceListRequest.getDeviceList(mContext, sb,
                mapType, toast, new CarListCallback(this));

    }

    /**
     * 注册车辆 数据广播，接收到变化时刷新车辆数据
     *
     * @param context 环境
     */
    public void registerReceiver(Context context) {
        receiver = new Rec();
        IntentFilter filter = new IntentFilter();
        filter.addAction("markerDataEntity");
        // Only the app's own broadcasts are delivered: senders need its signature permission.
        context.registerReceiver(receiver, filter, context.getPackageName() + ".permission.MARKER", null);
    }

    public void unregisterReceiver() {
        // Uses the same context that the constructor registered with.
        mContext.unregisterReceiver(receiver);
    }

    public void startRefresh() {
        refreshCountdown = 1;
        scheduleRefresh();
    }

    public void stopRefresh() {
        // Every tick schedules the next one, so removing the pending message ends the loop.
        refreshHandler.removeMessages(2);
    }

    public void scheduleRefresh() {
        // Clears any pending tick first, so only one chain of ticks runs.
        refreshHandler.removeMessages(2);
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 0;
        refreshHandler.sendMessage(msg);
    }


    //获取车辆数据更新广播
    public class Rec extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The car list broadcasts the chosen car as a MarkerDataEntity under "markerDataEntity".
            MarkerDataEntity markerDataEntity = (MarkerDataEntity) intent.getSerializableExtra("markerDataEntity");
            String car = markerDataEntity != null ? markerDataEntity.getSim_id() : null;
            // The presenter's current map is rendered again with that car picked and sameSpeed
            // true; an entity without a SIM id is ignored.
            if (!TextUtils.isEmpty(car)) {
                pushCarsToMap(carInfoMap, car, true);
            }
        }
    }


}

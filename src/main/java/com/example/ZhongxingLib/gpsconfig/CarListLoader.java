/*
 * Runs CarListTask on a newly started thread, so a vehicle-list response that has already been
 * received is parsed away from the caller's thread.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;

/**
 * 获取车辆列表数据的工具类
 *
 */
public abstract class CarListLoader {

    /**
     * 加载车辆列表分组
     *
     * @param context
     * @param responseJson
     * @param callback
     */
    public static void loadCarList(Context context, String responseJson, DataListener callback) {
        // Each call starts its own thread. The DataListener is then called on that background
        // thread, so a listener that updates the UI must switch threads itself.
        Thread thread = new Thread(new CarListTask(responseJson, context, callback));
        thread.start();
    }


}

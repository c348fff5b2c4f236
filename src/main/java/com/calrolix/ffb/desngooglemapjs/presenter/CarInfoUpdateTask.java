/*
 * Runs on a worker thread. It merges the first element of a device-list reply into the presenter's
 * car map, then renders that reply's cars on the map.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.DeviceListByCustomId;

import java.util.HashMap;
import java.util.List;

class CarInfoUpdateTask implements Runnable {

    final CarListCallback callback;
    final List list;

    CarInfoUpdateTask(CarListCallback carListCallback, List list) {
        callback = carListCallback;
        this.list = list;
    }

    @Override
    public void run() {
        // Only the first element is read, and it must be a DeviceListByCustomId.
        DeviceListByCustomId deviceListByCustomId = (DeviceListByCustomId) list.get(0);
        HashMap<String, CarInfo> carInfoHashMap = deviceListByCustomId.getCarInfoHashMap();
        // putAll keeps cars that are missing from this reply, so selectCar can still find them.
        callback.presenter.carInfoMap.putAll(carInfoHashMap);
        // No car is passed in, so pushCarsToMap picks one on its own; sameSpeed is false.
        callback.presenter.pushCarsToMap(carInfoHashMap, "", false);
    }
}

/*
 * Callback for car data: a reset signal, a CarInfo list, or varargs of lists or TreeMaps.
 */
package com.calrolix.ffb.desngooglemapjs.b;

import com.example.ZhongxingLib.entity.CarInfo;

import java.util.List;
import java.util.TreeMap;

public interface CarInfoListener {
    void onReset();

    void onCarsReceived(List<CarInfo> createList);

    void onListsReceived(List... array);

    void onMapsReceived(TreeMap... array);
}

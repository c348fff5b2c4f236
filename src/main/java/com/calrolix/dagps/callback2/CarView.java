/*
 * Receives a CarInfo, raw lists of routes and alarms, and HomeData to display.
 */
package com.calrolix.dagps.callback2;

import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.cloudsmarttrip.HomeData;

import java.util.List;

public interface CarView {
    void showCarInfo(CarInfo car);

    void showRoutes(List routes);

    void showAlarms(List alarms);

    void showHomeData(HomeData homeData);
}

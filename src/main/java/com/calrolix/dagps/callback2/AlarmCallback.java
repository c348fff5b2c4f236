/*
 * Receives alarms grouped in a string-keyed map of lists, or an empty, error or generic-data
 * signal.
 */
package com.calrolix.dagps.callback2;

import com.example.ZhongxingLib.entity.cloudcarnanny.Alarm;

import java.util.HashMap;
import java.util.List;

public interface AlarmCallback {
    void onAlarms(HashMap<String, List<Alarm>> alarms);

    void onEmpty();

    void onError();

    <T> void onData(T t);
}

/*
 * Receives a GpsUserDefence to show and a boolean state to set.
 */
package com.calrolix.dagps.callback2;

import com.example.ZhongxingLib.entity.GpsUserDefence;

public interface UserDefenceView {
    void showDefence(GpsUserDefence defence);

    void setDefenceState(boolean state);
}

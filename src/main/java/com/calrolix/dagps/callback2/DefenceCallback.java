/*
 * Delivers one GpsUserDefence result to the implementer.
 */
package com.calrolix.dagps.callback2;

import com.example.ZhongxingLib.entity.GpsUserDefence;

public interface DefenceCallback {
    void onDefence(GpsUserDefence defence);
}

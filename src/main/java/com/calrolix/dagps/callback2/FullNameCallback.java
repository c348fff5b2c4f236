/*
 * Delivers one GpsUserFullNameAndPlateNumber result to the implementer.
 */
package com.calrolix.dagps.callback2;

import com.example.ZhongxingLib.entity.GpsUserFullNameAndPlateNumber;

public interface FullNameCallback {
    void onUserInfo(GpsUserFullNameAndPlateNumber info);
}

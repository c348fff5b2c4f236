/*
 * Receives one TirePressure value to display.
 */
package com.calrolix.dagps.callback2;

import com.example.ZhongxingLib.entity.cloudsmarttrip.TirePressure;

public interface TirePressureView {
    void showTirePressure(TirePressure tirePressure);
}

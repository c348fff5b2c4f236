/*
 * Takes BasicData to save or show, and supplies maintenance and insurance times, engine, frame and
 * car numbers, and nickname as strings.
 */
package com.calrolix.dagps.callback2;

import com.example.ZhongxingLib.entity.cloudsmarttrip.BasicData;

public interface BasicDataView {
    void saveBasicData(BasicData data);

    void showBasicData(BasicData data);

    String getMaintenanceTime();

    String getEngineNumber();

    String getFrameNumber();

    String getCarNumber();

    String getNickName();

    String getInsuranceTime();
}

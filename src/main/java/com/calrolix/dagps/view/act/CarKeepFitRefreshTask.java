/*
 * Pushes the current MaintenanceTypeEnum values onto the CarKeepFitAct views: it refreshes the
 * adapter, sets the gauge from P1, then hands P3 and P47 to the activity.
 */
package com.calrolix.dagps.view.act;

import android.text.TextUtils;

import com.calrolix.dagps.enums.MaintenanceTypeEnum;

class CarKeepFitRefreshTask implements Runnable {
    final CarKeepFitAct activity;

    CarKeepFitRefreshTask(CarKeepFitAct keepFitAct) {
        activity = keepFitAct;
    }

    @Override
    public void run() {
        activity.adapter.refresh();
        if (!TextUtils.isEmpty(MaintenanceTypeEnum.P1.getValue())) {
            // P1 may carry a fraction; it is parsed as a double, truncated and capped at 240, so
            // 250.7 sets 240 and 87.9 sets 87, while an empty value sets 0.
            int level = (int) Double.parseDouble(MaintenanceTypeEnum.P1.getValue());
            if (level >= 240) {
                activity.oilView.setSpeed(240);
            } else {
                activity.oilView.setSpeed(level);
            }
        } else {
            activity.oilView.setSpeed(0);
        }

        String faultStatus = MaintenanceTypeEnum.P3.getValue();
        activity.showOilLevel(faultStatus);
        String oilLeave = MaintenanceTypeEnum.P47.getValue();
        activity.setFuelLevel(oilLeave);
    }
}

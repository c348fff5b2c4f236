package com.calrolix.dagps.view.act;

import com.example.ZhongxingLib.entity.cloudsmarttrip.TirePressure;

/**
 * Wraps one updateTireViews call so it can be posted as a Runnable, for example to the UI thread.
 */
class TirePressureUpdater implements Runnable {
    final TirePressureAct activity;
    final TirePressure pressure;

    TirePressureUpdater(TirePressureAct activity, TirePressure pressure) {
        this.activity = activity;
        this.pressure = pressure;
    }

    @Override
    public void run() {
        activity.updateTireViews(pressure);
    }
}

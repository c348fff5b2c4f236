/*
 * Runnable that, when run, passes the map it was built with to the alarm center adapter's
 * addChildAlarms.
 */
package com.calrolix.dagps.view.act;

import java.util.HashMap;

class AlarmCenterMapRunnable implements Runnable {
    final AlarmCenterAct activity;
    final HashMap params;

    AlarmCenterMapRunnable(AlarmCenterAct act, HashMap map) {
        this.activity = act;
        this.params = map;
    }

    @Override
    public void run() {
        activity.adapter.addChildAlarms(params);
    }
}

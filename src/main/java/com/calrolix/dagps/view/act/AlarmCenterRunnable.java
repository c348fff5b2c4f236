/*
 * Runnable that, when run, casts its stored argument to HashMap and hands it to the alarm center
 * adapter's setGroupTips.
 */
package com.calrolix.dagps.view.act;

import java.util.HashMap;

class AlarmCenterRunnable implements Runnable {
    final AlarmCenterAct activity;
    final Object arg1;

    AlarmCenterRunnable(AlarmCenterAct act, Object arg1) {
        this.activity = act;
        this.arg1 = arg1;
    }

    @Override
    public void run() {
        activity.adapter.setGroupTips((HashMap) arg1);
    }
}

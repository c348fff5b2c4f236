/*
 * Runnable that, when run, passes the map it was built with to the push-tip adapter's
 * addSavedValues.
 */
package com.calrolix.dagps.view.act;

import java.util.HashMap;

class PushTipSettingsRunnable implements Runnable {
    final PushTipSettingsAct activity;
    final HashMap params;

    PushTipSettingsRunnable(PushTipSettingsAct act, HashMap map) {
        this.activity = act;
        this.params = map;
    }

    @Override
    public void run() {
        activity.pushAdapter.addSavedValues(params);
    }
}

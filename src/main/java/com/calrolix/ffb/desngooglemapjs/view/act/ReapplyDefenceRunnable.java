/*
 * Redraws the fence on the page using the activity's current radius and its defenceLat and
 * defenceLon centre.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

class ReapplyDefenceRunnable implements Runnable {
    final GoogleJSDefenceSettingBaseAct activity;

    ReapplyDefenceRunnable(GoogleJSDefenceSettingBaseAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setFenceJs(activity.radius, activity.defenceLat, activity.defenceLon);
    }
}

/*
 * Ends the add-equipment screen after a device is added, returning RESULT_OK with no data intent
 * to the activity that started it.
 */
package com.calrolix.dagps.view.act;

import android.app.Activity;

class EquipmentAddedRunnable implements Runnable{
    AddEquipmentAct activity;
    EquipmentAddedRunnable(AddEquipmentAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK, null);
        activity.finish();
    }
}

/*
 * Fills the edit-basic-data form from a BasicData object: nickname, plate, frame and engine
 * numbers go into the inputs, and the maintenance and insurance times into their text views.
 */
package com.calrolix.dagps.view.act;

import com.example.ZhongxingLib.entity.cloudsmarttrip.BasicData;

class BasicDataRefreshRunnable implements Runnable {
    EditBasicDataAct activity;
    BasicData basicData;

    BasicDataRefreshRunnable(EditBasicDataAct activity, BasicData basicData) {
        this.activity = activity;
        this.basicData = basicData;
    }

    @Override
    public void run() {
        activity.nameInput.setText(basicData.nikeName);
        // Moves the cursor to the end of the nickname so typing appends; it must follow setText
        // because the length comes from the new text.
        activity.nameInput.setSelection(activity.nameInput.getText().length());
        activity.carNumberInput.setText(basicData.carNumber);
        activity.carFrameInput.setText(basicData.frameNumber);
        activity.engineInput.setText(basicData.engineNumber);
        activity.maintenanceView.setText(basicData.maintenanceTime);
        activity.insuranceView.setText(basicData.insuranceTime);
    }
}

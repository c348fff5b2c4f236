/*
 * Applies the date chosen in a time picker dialog to the edit-basic-data screen. Pick type 1
 * stores it as maintenanceDate and type 2 as insuranceDate, and each is shown in its view with
 * slashes in place of dashes.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

import com.calrolix.timepicker.TimePickerView;

class DatePickedListener implements DialogInterface.OnClickListener{
    EditBasicDataAct activity;
    int pickType;
    TimePickerView picker;
    DatePickedListener(EditBasicDataAct activity, int pickType, TimePickerView picker) {
        this.activity = activity;
        this.pickType = pickType;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (pickType) {
            case 1:
                // Keeps only the text before the first space of getTime(), which is the date part.
                // For example, "Y-M-D h:m" stores "Y-M-D" and shows "Y/M/D"; the stored field
                // keeps the dashes.
                activity.maintenanceDate = picker.getTime().substring(0, picker.getTime().indexOf(" "));
                activity.maintenanceView.setText(activity.maintenanceDate.replace("-", "/"));
                break;
            case 2:
                activity.insuranceDate = picker.getTime().substring(0, picker.getTime().indexOf(" "));
                activity.insuranceView.setText(activity.insuranceDate.replace("-", "/"));
                break;
        }
    }
}

/*
 * Positive button that sends the time chosen in TimePickerDialog's picker through its sendRequest
 * method.
 */
package com.calrolix.dagps.presenter;

import android.content.DialogInterface;

class ConfirmSaveListener implements DialogInterface.OnClickListener {

    final TimePickerDialog owner;

    ConfirmSaveListener(TimePickerDialog timePickerDialog) {
        owner = timePickerDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.sendRequest(owner.timePicker.getTime());
    }
}

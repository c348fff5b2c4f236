/*
 * Negative button of TimePickerDialog; its click handler is empty, so the dialog just closes
 * without sending a request.
 */
package com.calrolix.dagps.presenter;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final TimePickerDialog owner;

    DismissListener(TimePickerDialog timePickerDialog) {

        owner = timePickerDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

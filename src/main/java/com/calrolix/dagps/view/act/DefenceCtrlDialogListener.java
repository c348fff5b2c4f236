/*
 * Dialog button listener that keeps a DefenceCtrlAct reference; whichever button is pressed,
 * onClick changes nothing in the dialog or activity.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

class DefenceCtrlDialogListener implements DialogInterface.OnClickListener {
    final DefenceCtrlAct act;

    DefenceCtrlDialogListener(DefenceCtrlAct act) {
        this.act = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

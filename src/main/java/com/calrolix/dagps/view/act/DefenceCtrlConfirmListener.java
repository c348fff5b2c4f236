package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

/**
 * Handles the confirm button of the defence dialog.
 */
class DefenceCtrlConfirmListener implements DialogInterface.OnClickListener {
    final DefenceCtrlAct act;

    DefenceCtrlConfirmListener(DefenceCtrlAct act) {
        this.act = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Any button routed here sets the car-invisible mode to "1", whatever the id.
        act.carControlHelper.setMode("1");
    }
}

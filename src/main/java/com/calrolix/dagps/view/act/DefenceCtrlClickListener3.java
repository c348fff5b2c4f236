/*
 * Dialog button listener that keeps the DefenceCtrlAct it was built with; a click runs no code of
 * its own.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

class DefenceCtrlClickListener3 implements DialogInterface.OnClickListener {
    final DefenceCtrlAct act;

    DefenceCtrlClickListener3(DefenceCtrlAct defenceCtrl) {
        this.act = defenceCtrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

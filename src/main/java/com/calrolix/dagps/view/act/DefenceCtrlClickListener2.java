/*
 * Dialog button handler that toggles arming: a defendState of "0" sends "SAFEON" through
 * carControlHelper, and any other value sends "SAFEOFF".
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

class DefenceCtrlClickListener2 implements DialogInterface.OnClickListener {
    final DefenceCtrlAct activity;

    DefenceCtrlClickListener2(DefenceCtrlAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.defendState.equals("0"))
            activity.carControlHelper.setDefence("SAFEON");
        else
            activity.carControlHelper.setDefence("SAFEOFF");
    }
}

/*
 * Click listener for a DefenceCtrlAct: each click sets the activity's statusCode to 1, then calls
 * its showDuanOilDialog.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

class DefenceCtrlClickListener implements View.OnClickListener {
    final DefenceCtrlAct act;

    DefenceCtrlClickListener(DefenceCtrlAct act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        act.statusCode = 1;
        act.showDuanOilDialog();
    }
}

/*
 * Click handler that sets statusCode on its DefenceCtrlAct to 0, then calls that activity's
 * showDuanOilDialog.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

class DefenceResetListener implements View.OnClickListener {

    final DefenceCtrlAct act;

    DefenceResetListener(DefenceCtrlAct activity) {
        act = activity;
    }

    @Override
    public void onClick(View v) {
        act.statusCode = 0;
        act.showDuanOilDialog();
    }
}

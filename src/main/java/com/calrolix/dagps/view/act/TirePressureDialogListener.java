/*
 * Dialog button listener that keeps a TirePressureAct reference but does nothing on click.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

class TirePressureDialogListener implements DialogInterface.OnClickListener {
    final TirePressureAct act;

    TirePressureDialogListener(TirePressureAct act) {
        this.act = act;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}

/*
 * Dismiss listener that calls startCountdown on the TirePressureAct presenter whenever the dialog
 * it is set on closes, by any means.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

class TirePressureDismissListener implements DialogInterface.OnDismissListener {
    final TirePressureAct activity;

    TirePressureDismissListener(TirePressureAct tirePressureAct) {
        this.activity = tirePressureAct;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.presenter.startCountdown();
    }
}

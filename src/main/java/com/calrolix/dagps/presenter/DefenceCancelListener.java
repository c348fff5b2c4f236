/*
 * Negative button of the speed-limit dialog; its handler is empty, so the dialog just closes.
 */
package com.calrolix.dagps.presenter;

import android.content.DialogInterface;

class DefenceCancelListener implements DialogInterface.OnClickListener {

    final DefencePresenter2 owner;

    DefenceCancelListener(DefencePresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

/*
 * A dialog button listener bound to a SettingAct; its onClick ignores the dialog and the pressed
 * button.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

class SettingDialogClickListener implements DialogInterface.OnClickListener {
    final SettingAct activity;

    SettingDialogClickListener(final SettingAct activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

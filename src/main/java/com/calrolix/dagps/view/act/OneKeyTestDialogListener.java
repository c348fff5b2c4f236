/*
 * Dialog button handler holding a OneKeyTestAct; its onClick takes no action for any button.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

class OneKeyTestDialogListener implements DialogInterface.OnClickListener {

    final OneKeyTestAct act;

    OneKeyTestDialogListener(OneKeyTestAct activity) {
        act = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

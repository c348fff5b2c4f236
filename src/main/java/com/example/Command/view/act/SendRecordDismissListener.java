/*
 * Dialog button listener for the send record screen that closes the dialog it belongs to,
 * whichever button was pressed.
 */
package com.example.Command.view.act;

import android.content.DialogInterface;

class SendRecordDismissListener implements DialogInterface.OnClickListener {

    final SendRecordAct activity;

    SendRecordDismissListener(SendRecordAct activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(final DialogInterface arg0, final int arg1) {
        arg0.dismiss();
    }
}

/*
 * Dialog button listener whose onClick does nothing with the dialog or the pressed button.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * A dialog button listener for the edit-basic-data screen whose click takes no action of its own,
 * leaving only the dialog's own behaviour.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

/**
 * 取消对话框监听器
 */

class CancelDialogListener implements DialogInterface.OnClickListener{
    EditBasicDataAct activity;

    CancelDialogListener(EditBasicDataAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //不做任何处理
    }
}

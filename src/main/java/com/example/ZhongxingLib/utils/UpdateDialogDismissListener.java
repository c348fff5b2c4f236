/*
 * Attached to the update prompt, but onDismiss is empty, so other listeners have to clear
 * updateDialog.
 */
package com.example.ZhongxingLib.utils;

import android.content.DialogInterface;

class UpdateDialogDismissListener implements DialogInterface.OnDismissListener {
    final AppUpdater updater;

    UpdateDialogDismissListener(AppUpdater updater){
        this.updater=updater;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}

/*
 * Clears NotificationPermissionHelper's static dialogBuilder on dismiss, so the next prompt call
 * may build a new dialog.
 */
package com.example.ZhongxingLib.utils;

import android.content.DialogInterface;

final class NotificationDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        NotificationPermissionHelper.dialogBuilder = null;
    }
}

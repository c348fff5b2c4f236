/*
 * Handles the permission prompt's positive button: opens the system notification listener settings
 * with the stored context, then clears the static builder so a later prompt can open.
 */
package com.example.ZhongxingLib.utils;

import android.content.Context;
import android.content.DialogInterface;

final class NotificationPositiveClickListener implements DialogInterface.OnClickListener {

    final Context context;

    NotificationPositiveClickListener(Context context) {
        this.context = context;
    }

    @Override//“去开启”的处理
    public void onClick(DialogInterface dialog, int which) {
        NotificationPermissionHelper.openNotificationSettings(context);
        NotificationPermissionHelper.dialogBuilder = null;
    }

}

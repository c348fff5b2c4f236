/*
 * Handles the permission prompt's negative button. For a non-forced prompt it stores false in the
 * "enabled_notification" first-run flag, so later non-forced prompts for that context class are
 * skipped. It always clears the static builder.
 */
package com.example.ZhongxingLib.utils;

import android.content.Context;
import android.content.DialogInterface;

final class NotificationNegativeClickListener implements DialogInterface.OnClickListener {

    /**
     * True for a forced prompt, whose refusal is not remembered.
     */
    final boolean rememberChoice;
    final Context context;

    NotificationNegativeClickListener(boolean rememberChoice, Context context) {
        this.rememberChoice = rememberChoice;
        this.context = context;
    }

    @Override//“取消”的处理
    public void onClick(DialogInterface dialog, int which) {
        //如果当前弹出的不是强制弹出的弹框，需要把isFirst_enabled_notification的值设置为false，
        //后面就不会再弹出开启通知栏通知的弹框
        if (!rememberChoice) {
            NotificationPermissionHelper.setFirstRunFlag(context, "enabled_notification", false);
        }
        NotificationPermissionHelper.dialogBuilder = null;
    }

}

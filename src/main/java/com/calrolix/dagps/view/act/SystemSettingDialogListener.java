/*
 * Dialog click listener tied to a SystemSettingAct; its onClick does nothing for any button.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

/**
 * 系统设置对话框监听
 */
class SystemSettingDialogListener implements DialogInterface.OnClickListener {

    final SystemSettingAct activity;

    SystemSettingDialogListener(SystemSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}

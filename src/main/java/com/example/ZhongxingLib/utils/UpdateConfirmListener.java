/*
 * Handles the update prompt's confirm button: dismisses the prompt, opens the progress dialog
 * (which starts the download), then calls onConfirm if a callback is set.
 */
package com.example.ZhongxingLib.utils;

import android.content.DialogInterface;

/**
 * 升级提示框：点击"去升级"
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final AppUpdater updater;

    UpdateConfirmListener(AppUpdater updater){
        this.updater=updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // updateDialog is not cleared here; it stays set until the progress dialog's dismiss
        // listener clears it, so message 101 cannot reopen the prompt during a download.
        dialog.dismiss();
        //显示下载进度框
        updater.showProgressDialog();

        //回调
        if(updater.callback!=null){
            updater.callback.onConfirm();
        }
    }
}

/*
 * Runs whenever the progress dialog is dismissed and nulls both static dialog fields, which lets
 * UpdateHandler's message 101 show a fresh prompt.
 */
package com.example.ZhongxingLib.utils;

import android.content.DialogInterface;

class DownloadDismissListener implements DialogInterface.OnDismissListener {
    final AppUpdater updater;

    DownloadDismissListener(AppUpdater updater){
        this.updater=updater;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppUpdater.updateDialog=null;
        AppUpdater.progressDialog=null;
    }
}

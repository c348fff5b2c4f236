/*
 * Handles the progress dialog's cancel button: dismisses it, may clear the static prompt
 * reference, and sets the cancelled flag that the download loop checks after each chunk.
 */
package com.example.ZhongxingLib.utils;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {

    final AppUpdater updater;

    DownloadCancelListener(AppUpdater updater){
        this.updater=updater;
    }

    @Override
    public void onClick(DialogInterface dialog,int which) {
        dialog.dismiss();
        if(!updater.isProgressShowing()){
            AppUpdater.updateDialog=null;
        }
        updater.cancelled=true;
    }
}

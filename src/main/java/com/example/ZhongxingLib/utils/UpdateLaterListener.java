/*
 * Handles "update later": dismisses the prompt, nulls updateDialog so a later message 101 can show
 * it again, then calls onLater if a callback is set.
 */
package com.example.ZhongxingLib.utils;

import android.content.DialogInterface;

class UpdateLaterListener implements DialogInterface.OnClickListener {
    final AppUpdater updater;

    UpdateLaterListener(AppUpdater updater){
        this.updater=updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUpdater.updateDialog=null;
        //回调
        if(updater.callback!=null){
            updater.callback.onLater();
        }
    }
}

/*
 * Receives messages on the thread whose Looper it was created on. Code 1 copies downloadProgress
 * into the bar, 2 runs onDownloadComplete, and 101 opens the update prompt only while updateDialog
 * is null; any other code is ignored.
 */
package com.example.ZhongxingLib.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class UpdateHandler extends Handler{

    final AppUpdater updater;

    UpdateHandler(AppUpdater updater){
        this.updater=updater;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 1:
                updater.progressBar.setProgress(updater.downloadProgress);
                break;
            case 2:
                //下载完成
                updater.onDownloadComplete();
                break;
            case 101:
                if(AppUpdater.updateDialog==null){
                    //弹出升级提示对话框
                    updater.showUpdateDialog();
                }
                break;
        }
    }
}

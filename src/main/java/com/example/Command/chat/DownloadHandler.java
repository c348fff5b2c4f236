/*
 * Runs on the thread that created AppUpdater, mapping download message 100 to onResult(true) and
 * 101 to onResult(false); any other code is ignored.
 */
package com.example.Command.chat;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
    final AppUpdater updater;

    DownloadHandler(AppUpdater checker) {
        updater = checker;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            updater.view.onResult(true);
        } else if (msg.what == 101) {
            updater.view.onResult(false);
        }
    }
}

/*
 * Runs on a worker thread started by VersionCheckCallback and downloads the URL held in the first
 * element of the server's list.
 */
package com.example.Command.chat;

import java.util.List;

class DownloadTask implements Runnable {
    private final VersionCheckCallback task;
    private final List urls;

    DownloadTask(VersionCheckCallback owner, List v) {
        task = owner;
        urls = v;
    }

    @Override
    public void run() {
        task.updater.downloadApk((String) urls.get(0));
    }
}

package com.example.ZhongxingLib.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Run on its own thread once the update package is downloaded: hands the package to the system
 * installer.
 */
final class DownloadedApkTask implements Runnable {

    final AppUpdater updater;
    final File apkFile;

    DownloadedApkTask(AppUpdater updater, File apkFile) {
        this.updater = updater;
        this.apkFile = apkFile;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        updater.context.startActivity(intent);
    }
}

package com.example.ZhongxingLib.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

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
        // From Android 7 a file:// uri may not leave the app, so the installer is given a content
        // uri with the right to read it.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(updater.context, updater.context.getPackageName() + ".fileprovider", apkFile)
                : Uri.fromFile(apkFile);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        updater.context.startActivity(intent);
    }
}

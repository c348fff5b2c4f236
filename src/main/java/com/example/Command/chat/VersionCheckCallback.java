/*
 * Decides, from the download address the server returns, whether AppUpdater should fetch a new
 * package. If it should, a cancelable progress dialog is shown and DownloadTask starts on a new
 * thread.
 */
package com.example.Command.chat;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.Command.R;
import com.example.Command.dialog.ResourceLoader;

import java.util.List;

class VersionCheckCallback extends DataListener.DataListenerAdapter {
    final AppUpdater updater;

    VersionCheckCallback(AppUpdater owner) {
        updater = owner;
    }

    /**
     * Failures are ignored, so no dialog and no result follow.
     */
    @Override
    public void onError(NetworkReasonEnums error, String reason) {
    }

    @Override
    public void onList(List result) {
        // The first element of the list is the download URL.
        String url = (String) result.get(0);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String name = updater.cache.getString(updater.apkFullNameKey);
        String version = updater.getFileName(url);
        String appVer = ResourceLoader.getInstance().getArchiveVersionName(updater.mContext, updater.dirPath + "/" + updater.apkFileName);
        // a local package newer than the offered one is kept
        if (!TextUtils.isEmpty(appVer)) {
            // For example, a local version "1.3.0" reads as 130 and beats 25, so nothing is
            // downloaded.
            if (updater.parseVersion(appVer) > updater.parseVersion(version)) {
                return;
            }
        }
        // A name equal to the last one downloaded means that package is already on disk.
        if (!TextUtils.isEmpty(name) && name.equals(version)) {
            return;
        }
        // "init" has no slash, so its name is "init" and its version -1. It only makes AppUpdater
        // ensure the directory exists and never starts a download.
        if (url.equals("init")) {
            updater.checkLocalApk(true, url);
            return;
        }
        // downloadApk dismisses this dialog when it finishes.
        updater.progressDialog = ProgressDialog.show(updater.mContext, "", updater.mContext.getString(R.string.str_update_command));
        updater.progressDialog.setCancelable(true);
        // The download blocks on network I/O, so it runs off the calling thread.
        new Thread(new DownloadTask(this, result)).start();
    }
}

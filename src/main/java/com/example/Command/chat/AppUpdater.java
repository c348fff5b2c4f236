/*
 * Keeps a single downloaded package file, Res.apk in the loader's default directory, and reports
 * to the BooleanCallback whether a usable one is present. Construction checks the local file and
 * then asks the server for a download address. VersionCheckCallback decides whether to fetch that
 * address, DownloadTask runs downloadApk on a worker thread, and DownloadHandler turns its message
 * 100 or 101 into onResult(true) or onResult(false). The preference under apkFullNameKey holds the
 * file name of the last URL downloaded, and later checks compare against it.
 */
package com.example.Command.chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calrolix.ffb.desnutilslib.util.PreferenceUtil;
import com.example.Command.CommandHost;
import com.example.Command.callback2.BooleanCallback;
import com.example.Command.dialog.FileSizeUtil;
import com.example.Command.dialog.ResourceLoader;
import com.example.Command.net.CommandDownloadRequester;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUpdater extends MessageBase {
    /**
     * Every download is written to this one name, so a new download replaces the old file.
     */
    String apkFileName = "Res.apk";
    String apkFullNameKey = "apkFullName";
    final BooleanCallback view;

    private CommandHost activity;
    final Context mContext;
    String dirPath;
    private String apkUrl;
    PreferenceUtil cache;
    ProgressDialog progressDialog;

    /**
     * The context must be a CommandHost or the cast throws ClassCastException. The object must be
     * built on a thread with a Looper, because the handlers created in field initializers bind to
     * that thread.
     */
    public AppUpdater(BooleanCallback callback, Context context) {
        view = callback;
        mContext = context;
        activity = (CommandHost) mContext;
        dirPath = ResourceLoader.getInstance().getDefaultPath(mContext);
        cache = PreferenceUtil.getInstance(mContext);
        checkLocalApk(false, apkFileName);
    }

    // the digits of the name, -1 when it has none
    final int parseVersion(String version) {
        // Every non-digit is removed and the remaining digits are joined, so "v1.2.3" gives 123
        // and "init" gives -1. More digits than an int can hold make parseInt throw
        // NumberFormatException.
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(version);
        String s = m.replaceAll("").trim();
        if (TextUtils.isEmpty(s)) {
            s = "-1";
        }
        int ver = Integer.parseInt(s);
        return ver;
    }

    final String getFileName(String url) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        return fileName;
    }

    /**
     * Created with the object, so its messages are handled on the constructing thread rather than
     * on the download thread.
     */
    Handler messageHandler = new DownloadHandler(this);
    /**
     * Does blocking network I/O and is run from DownloadTask on its own thread. It returns the
     * target file whether or not the download succeeded; on failure that file has been deleted.
     */
    public File downloadApk(String url) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(dirPath + "/" + apkFileName);
        try {
            URL dataUrl = new URL(url);
            HttpURLConnection url_start = (HttpURLConnection) dataUrl.openConnection();
            try (InputStream in = url_start.getInputStream();
                 FileOutputStream out = new FileOutputStream(file)) {
                // Copies the stream in 1024-byte chunks until read reports the end of the stream.
                byte[] buffer = new byte[1024];
                url_start.connect();
                int i;
                while ((i = in.read(buffer)) > 0) {
                    out.write(buffer, 0, i);
                }
            } finally {
                url_start.disconnect();
            }
            // Message 100 tells DownloadHandler to report success to the view.
            Message m = new Message();
            m.what = 100;
            messageHandler.sendMessage(m);
            // Recording the file name lets VersionCheckCallback skip a URL whose name was already
            // downloaded.
            String name = getFileName(url);
            cache.putString(apkFullNameKey, name);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed download leaves no partial package, and the view is told none came.
            file.delete();
            messageHandler.sendEmptyMessage(101);
        } finally {
            // Closes the dialog that VersionCheckCallback opened, after success or failure alike.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        return file;
    }

    public void checkUpdate() {
        // No address request is made while apkUrl holds a value.
        if (!TextUtils.isEmpty(apkUrl)) {
            return;
        }
        CommandDownloadRequester.requestDownloadAddress(mContext, new VersionCheckCallback(this));
    }

    /**
     * With isInit true, the method only makes sure the directory exists; it neither reports a
     * result nor asks for an update.
     */
    public void checkLocalApk(boolean isInit, String url) {
        try {
            String path = ResourceLoader.getInstance().getDefaultPath(mContext);
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(path + "/" + apkFileName);
            // The size of the local package, formatted to two decimals; a file below 10 by this
            // measure is not reported.
            double mb = FileSizeUtil.getFormattedSize(path + "/" + apkFileName, 2);
            String name = cache.getString(apkFullNameKey);
            // All four conditions must hold: the file is present, its size is not below 10, a
            // download name is recorded, and this is not an init call.
            if (file.exists() && !(mb < 10) && !TextUtils.isEmpty(name) && !isInit) {
                view.onResult(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when the size check threw, so a normal check always goes on to the server
            // request.
            if (!isInit) {
                checkUpdate();
            }
        }
    }
}

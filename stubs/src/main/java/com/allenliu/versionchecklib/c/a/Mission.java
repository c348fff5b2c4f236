// Working replacement for versionchecklib: one update check. It GETs the version url, asks the
// request listener what to offer, then shows the offer in UIActivity with the app's own dialogs,
// downloads the apk with progress (app dialog and/or notification) and hands it to the installer.
package com.allenliu.versionchecklib.c.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;

import com.allenliu.versionchecklib.v2.ui.UIActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Mission {
    private static final String TAG = "versionchecklib";
    private static final String CHANNEL = "versionchecklib";
    private static final int NOTIFICATION_ID = 16062;
    private static Mission current;

    private final Context context;
    private final a_2 options;
    private final Handler main = new Handler(Looper.getMainLooper());
    private d uiData;
    private File apk;
    private Dialog downloadingDialog;

    Mission(Context context, a_2 options) {
        this.context = context;
        this.options = options;
    }

    /**
     * The check whose offer UIActivity shows, or null.
     */
    public static synchronized Mission current() {
        return current;
    }

    void start() {
        if (options.requestListener == null || options.requestUrl == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response;
                try {
                    response = new String(get(options.requestUrl), "UTF-8");
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            options.requestListener.b(e.toString());
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        uiData = options.requestListener.a(response);
                        if (uiData == null) {
                            return;
                        }
                        if (options.silentDownload) {
                            download(null, true);
                        } else {
                            offer();
                        }
                    }
                });
            }
        }, "versionchecklib").start();
    }

    private void offer() {
        synchronized (Mission.class) {
            current = this;
        }
        Intent intent = new Intent(context, UIActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows the offer in activity (UIActivity), which is finished when the user is done with it.
     */
    public void showIn(final Activity activity) {
        final Dialog dialog;
        if (options.versionDialogListener != null) {
            dialog = options.versionDialogListener.a(activity, uiData);
        } else {
            dialog = new AlertDialog.Builder(activity).setTitle(uiData.title).setMessage(uiData.content).create();
        }
        View commit = findById(dialog, "versionchecklib_version_dialog_commit");
        View cancel = findById(dialog, "versionchecklib_version_dialog_cancel");
        final boolean[] answered = new boolean[1];
        View.OnClickListener onCommit = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answered[0] = true;
                dialog.dismiss();
                if (options.acceptListener != null) {
                    options.acceptListener.a(activity);
                }
                if (apk != null) {
                    install(activity);
                } else {
                    download(activity, false);
                }
            }
        };
        View.OnClickListener onCancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        };
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (answered[0]) {
                    return;
                }
                answered[0] = true;
                if (options.cancelListener != null) {
                    options.cancelListener.onCancel();
                }
                activity.finish();
            }
        });
        if (commit != null) {
            commit.setOnClickListener(onCommit);
        }
        if (cancel != null) {
            cancel.setOnClickListener(onCancel);
        }
        if (dialog instanceof AlertDialog && commit == null) {
            AlertDialog alert = (AlertDialog) dialog;
            alert.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok),
                    (DialogInterface.OnClickListener) null);
            alert.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                    (DialogInterface.OnClickListener) null);
            dialog.show();
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(onCommit);
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(onCancel);
            return;
        }
        dialog.show();
    }

    private View findById(Dialog dialog, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? dialog.findViewById(id) : null;
    }

    /**
     * Downloads the apk; activity (null when silent) shows the downloading dialog and installs it.
     * A silent download offers the update once the file is there.
     */
    private void download(final Activity activity, final boolean silent) {
        final String url = uiData.downloadUrl;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File target = new File(new File(dir, TAG), Integer.toHexString(String.valueOf(url).hashCode()) + ".apk");
        if (!options.forceRedownload && target.isFile() && target.length() > 0) {
            downloaded(activity, target, silent);
            return;
        }
        if (!silent && activity != null && options.showDownloadingDialog && options.downloadingDialogListener != null) {
            downloadingDialog = options.downloadingDialogListener.a(activity, 0, uiData);
            downloadingDialog.setCancelable(false);
            downloadingDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    save(url, target, !silent);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            downloaded(activity, target, silent);
                        }
                    });
                } catch (final IOException e) {
                    Log.e(TAG, "download of " + url + " failed", e);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            failed(activity, silent);
                        }
                    });
                }
            }
        }, "versionchecklib-download").start();
    }

    private void downloaded(Activity activity, File file, boolean silent) {
        apk = file;
        endProgress();
        if (silent) {
            offer();
        } else if (activity != null) {
            install(activity);
        }
    }

    private void failed(final Activity activity, boolean silent) {
        endProgress();
        if (silent || activity == null) {
            return;
        }
        if (!options.showDownloadFailDialog) {
            activity.finish();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("Download failed")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(activity, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }

    private void install(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot start the installer for " + apk, e);
        }
        activity.finish();
    }

    private void save(String url, File target, boolean reportProgress) throws IOException {
        target.getParentFile().mkdirs();
        HttpURLConnection connection = open(url);
        try {
            int total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (reportProgress && percent != lastPercent) {
                        lastPercent = percent;
                        progress(percent);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            target.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
    }

    private void progress(final int percent) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (downloadingDialog != null && options.downloadingDialogListener != null) {
                    options.downloadingDialogListener.a(downloadingDialog, percent, uiData);
                }
                if (options.showNotification) {
                    notifyProgress(percent);
                }
            }
        });
    }

    private void notifyProgress(int percent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(uiData.title != null ? uiData.title : "")
                .setProgress(100, percent, false)
                .setOngoing(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private void endProgress() {
        if (downloadingDialog != null) {
            downloadingDialog.dismiss();
            downloadingDialog = null;
        }
        if (options.showNotification) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        }
    }

    private static byte[] get(String url) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * This stub always opens a plain GET with fixed 15-second connect and read timeouts, for both
     * the version request and the apk download, and sends no parameters or headers;
     * versionchecklib's own request builder can also be set to send the version request as POST,
     * with request parameters and headers.
     */
    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod("GET");
        return connection;
    }
}

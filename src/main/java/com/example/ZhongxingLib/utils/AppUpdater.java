/*
 * Drives an in-app update flow. A message 101 to the handler opens a non-cancelable prompt;
 * confirming it opens a progress dialog, which starts a background thread that streams the package
 * from apkUrl into the external storage "download" folder. That thread reports progress and
 * completion back through UpdateHandler, which updates the bar on the handler's thread and calls
 * onDownloadComplete; that method notifies the callback and hands the file to one more thread.
 * Both dialogs sit in static fields shared by every instance, and the listeners reset them to
 * null, which is what allows a new prompt to appear.
 */
package com.example.ZhongxingLib.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.example.ZhongxingLib.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * <p>安卓版本更新</p>
 */
public class AppUpdater {

    /**
     * Builds the dialogs, inflates the progress layout and is passed to callback.onDownloaded.
     */
    Context context;
    /** 升级对话框 */
    static Dialog updateDialog;
    /** 下载进度对话框 */
    static Dialog progressDialog;
    /** 下载进度条控件 */
    ProgressBar progressBar;

    /** 标识用户是否点击取消下载 */
    boolean cancelled=false;
    /** 目标安装包存放目录 */
    private String downloadDir;
    /** 记录进度条进度 */
    int downloadProgress;

    /** 回调 */
    UpdateCallback callback;

    /** 安装包下载地址 */
    private String apkUrl;
    /** 当前线程Handler */
    private Handler handler=new UpdateHandler(this);
    /** 当前线程DialogBuilder */
    private AlertDialog.Builder dialogBuilder=null;

    /**
     * The handler field is created during construction, and a Handler made without a Looper
     * argument binds to the constructing thread's Looper, so the updater has to be built on a
     * thread that has one.
     */
    public AppUpdater(Context mContext) {
        context=mContext;
    }

    /**
     * 下载
     */
    private class DownloadThread extends Thread {
        @Override
        public void run() {
            // Nothing is fetched unless storage reports MEDIA_MOUNTED, but control still falls
            // through to the dialog dismissal at the end.
            try {
                //判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 获得存储卡的路径
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    //下载目录
                    downloadDir = sdpath + "download";
                    // A malformed apkUrl ends in the MalformedURLException catch, and the progress
                    // dialog is then dismissed.
                    URL url = new URL(apkUrl);
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        conn.connect();
                        // 获取文件大小
                        int length = conn.getContentLength();
                        // 创建输入流
                        is = conn.getInputStream();

                        File file = new File(downloadDir);
                        // 判断文件目录是否存在
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // onDownloadComplete rebuilds this same name under downloadDir, so the two
                        // places have to change together.
                        File apkFile = new File(downloadDir, "PettorWay2.apk");
                        fos = new FileOutputStream(apkFile);
                        byte[] buf = new byte[1024];
                        int ch;
                        int count = 0;
                        // 写入到文件中
                        do {
                            // Each read returns up to 1024 bytes, or -1 at end of stream.
                            ch = is.read(buf);
                            count += ch;
                            // Float division keeps the fraction before scaling: for example 512000
                            // of 1024000 bytes gives 0.5 * 100 = 50. Message 1 then shows that
                            // value on the bar after every read.
                            downloadProgress = (int) (((float) count / length) * 100);
                            // 更新进度条
                            handler.sendEmptyMessage(1);
                            // Only a read that reaches the end sends message 2, which leads to
                            // onDownloadComplete. A cancel leaves through the while test after the
                            // current chunk is written, without message 2.
                            if (ch <= 0) {
                                // 下载完成
                                handler.sendEmptyMessage(2);
                                break;
                            }
                            fos.write(buf, 0, ch);
                            //用户点击取消下载
                        } while (!cancelled);
                    } finally {
                        // The nested finally closes the input stream and disconnects even if
                        // closing the file throws.
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } finally {
                            if (is != null) {
                                is.close();
                            }
                            conn.disconnect();
                        }
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 取消下载对话框显示
            if(isProgressShowing()){
                // This runs after success, cancel, missing storage or an IO error. Dismissing
                // triggers DownloadDismissListener, which nulls both static dialog fields.
                progressDialog.dismiss();
            }
        }
    }

    /** 开启下载线程 */
    private void startDownloadThread() {
        // Each call starts a separate thread; showProgressDialog is the caller.
        new DownloadThread().start();
    }

    /**
    * 当下载完成时,在新线程中处理下载好的安装包
    * */
    final void onDownloadComplete(){
        // 回调
        if (callback != null) {
            // The callback fires before the file check below, so it runs even when the file is
            // absent.
            callback.onDownloaded(context);
        }
        File apkFile=new File(downloadDir, "PettorWay2.apk");
        if(!apkFile.exists()){
            return;
        }
        final File apkAbsoluteFile=apkFile;
       // The task gets this updater and the file, and runs off the handler's thread.
       Thread mThread=new Thread(new DownloadedApkTask(this,apkAbsoluteFile));
       mThread.start();

    }

    final boolean isProgressShowing(){
        // Null means no progress dialog has been built yet, or DownloadDismissListener has cleared
        // it.
        if(progressDialog==null){
            return false;
        }
        return progressDialog.isShowing();
    }
    /**
     * 显示下载进度条
     **/
    final void showProgressDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.soft_updating);
        builder.setCancelable(false);
        final LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        // Message 1 writes into this bar, so it is assigned before the download thread starts.
        progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        builder.setNegativeButton(R.string.main_fou, new DownloadCancelListener(this));
        progressDialog = builder.create();
        // The dismiss listener is attached before startDownloadThread runs, so the thread's final
        // dismiss always clears the static fields.
        progressDialog.show();
        //对话框关闭
        progressDialog.setOnDismissListener(new DownloadDismissListener(this));
        // 开启下载线程
        startDownloadThread();
    }

    /**
     * 显示升级提示框
     **/
    final void showUpdateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.soft_update_title);
        builder.setMessage(R.string.main_gengxin);
        // Because the prompt is not cancelable, only its two buttons close it.
        builder.setCancelable(false);
        // 更新
        builder.setPositiveButton(R.string.main_shi, new UpdateConfirmListener(this));
        // 稍后更新
        builder.setNegativeButton(R.string.soft_update_later, new UpdateLaterListener(this));
        // UpdateHandler shows a new prompt only while this field is null, so prompts do not stack.
        updateDialog = builder.create();
        updateDialog.show();
        updateDialog.setOnDismissListener(new UpdateDialogDismissListener(this));
    }

    /**
     * 回调
     */
    public interface UpdateCallback{
        /**
         * 更新提示框，点击确定按钮后的回调
         * */
        void onConfirm();

        /**
         * 更新提示框，点击取消按钮后的回调
         * */
        void onLater();

        /**
         * 安装包下载完成后的回调。
         * */
        void onDownloaded(Context context);
    }

}

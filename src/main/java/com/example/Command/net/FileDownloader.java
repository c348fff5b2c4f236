package com.example.Command.net;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

import java.io.File;

/**
 * 文件下载 (异步)
 */
public class FileDownloader {

    /**
     * 异步文件下载
     * @param context
     * @param url 下载地址
     * @param isOverwrite 存在是否覆盖
     * @param dirName 存放路径文件夹无"/"
     * @param fileName 存放名称
     * @param callback 回调
     */
	public FileDownloader(Context context, String url, boolean isOverwrite, String dirName
            , String fileName, DataListener callback) {

        String rootDir = null;
        try {
            // The target directory is the app's external files directory (or the internal files
            // directory when external storage is unavailable) plus dirName. For
            // example, dirName "cmd" gives <external files>/cmd.
            File baseDir = context.getExternalFilesDir(null);
            if (baseDir == null) {
                baseDir = context.getFilesDir();
            }
            rootDir = baseDir.getAbsolutePath() + File.separator + dirName;
        }catch (Exception e){
            e.printStackTrace();
        }

        File dir = new File(rootDir);
        if (!dir.exists()) {

            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }

        NetworkManager getNet = new NetworkManager(context);
        // The download runs asynchronously, so the constructor returns before it ends. Results
        // reach callback through ForwardingCallback.
        getNet.download(url,rootDir,fileName,isOverwrite,true,true,
                new ForwardingCallback(this, callback));
	}
}

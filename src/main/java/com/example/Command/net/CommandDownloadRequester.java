/*
 * Asks the server where the command file can be downloaded by sending an authenticated, uncached
 * GET. CommandDownloadCallback turns the reply into a single URL for the listener.
 */
package com.example.Command.net;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

/**
 * 文件下载地址请求类
 */
public class CommandDownloadRequester {

    public static void requestDownloadAddress(Context context,
                                              DataListener callback){

        final NetworkManager getNet = new NetworkManager(context);

        // This is a full URL with the platform fixed to android, while the other requesters pass a
        // path that starts with a slash.
        final String cmd = "http://api.example/GetDateServices.asmx/GetDate?method=GetCommandDownloadAddress&plateform=android";
        boolean withToken = true;
        boolean showDialog = false;
        boolean useCache = false;

        getNet.get(cmd, withToken, showDialog, useCache,
                new CommandDownloadCallback(callback, context));
    }
}

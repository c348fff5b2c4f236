package com.example.Command.view.act;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the hint to install the map app. Posted to the main thread, as the WebView asks for
 * subresources on a thread of its own, where no toast can be made.
 */
public class InstallMapToastRunnable implements Runnable {
    final Context context;

    public InstallMapToastRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, "请安装百度地图", Toast.LENGTH_LONG).show();
    }
}

package com.example.BaiduMap;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * In-app navigation for a context that is not an Activity (message 2, obj the NaviEntity): closes
 * the "route planning" dialog and opens the guide screen.
 */
class NavMessageHandler extends Handler {
    final BaseBaiduMaps maps;

    NavMessageHandler(BaseBaiduMaps maps) {
        super(Looper.getMainLooper());
        this.maps = maps;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 2) {
            return;
        }
        // Clearing the dialog lets startNavi accept the next request.
        if (maps.loadingDialog != null) {
            maps.loadingDialog.dismiss();
            maps.loadingDialog = null;
        }
        Intent intent = new Intent(maps.context, BNDemoGuideActivity.class);
        // The context is not an Activity here, so the screen needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        maps.context.startActivity(intent);
    }
}

package com.calrolix.dagps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.HashMap;
import java.util.List;

class SafeToggleCallback extends DataListener.DataListenerAdapter {
    final MyApplication application;
    final Context context;
    final Handler handler;

    SafeToggleCallback(MyApplication application, Context context, Handler handler) {
        this.application = application;
        this.context = context;
        this.handler = handler;
    }

    // Sends the opposite of the current defence state
    @Override
    public void onList(List list) {
        // Only the first map is read, so the list must hold at least one entry.
        HashMap map = (HashMap) list.get(0);
        if (map.size() == 0) return;
        String defenceStatus = (String) map.get("defenceStatus");
        // A worker thread gets a looper for the result toast; the main thread (where replies are
        // delivered) already has one, and a second Looper.prepare would throw.
        if (Looper.myLooper() == null) Looper.prepare();
        // "1" means defence is on, so SAFEOFF is sent. Any other value sends SAFEON.
        String status = defenceStatus.equals("1") ? "SAFEON" : "SAFEOFF";
        if (status.equals("SAFEON")) {
            application.setDefence(context,"SAFEOFF", handler);
        } else {
            application.setDefence(context,"SAFEON", handler);
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String description) {
        // Status lookup failures reach DefenceHandler as message 21.
        Message msg = handler.obtainMessage();
        msg.what = 21;
        handler.sendMessage(msg);
    }
}

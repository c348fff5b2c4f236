/*
 * Listener for the command sent by MyApplication.setDefence. On a reply it toasts the requested
 * state and posts message 20 to handler, with arg1 0 for "SAFEOFF" and 1 for any other status. On
 * an error it posts 21. DefenceHandler reacts to both.
 */
package com.calrolix.dagps;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class DefenceResultCallback extends DataListener.DataListenerAdapter {
    final MyApplication application;
    final Handler handler;
    final String status;
    final Context context;

    DefenceResultCallback(MyApplication application, Handler handler, String status, Context context) {
        this.application = application;
        this.handler = handler;
        this.status = status;
        this.context = context;
    }

    @Override
    public void onList(List list) {
        int isDefence = 0;
        final Message data = handler.obtainMessage();
        data.what = 20;
        // The toast and arg1 come from the requested status, not from the reply; the list is not
        // read.
        if (status.equals("SAFEOFF")) {
            Toast.makeText(context, context.getString(R.string.str_cont_content), Toast.LENGTH_LONG).show();
        } else {
            isDefence = 1;
            Toast.makeText(context, context.getString(R.string.str_cont_shefang_content), Toast.LENGTH_LONG).show();
        }

        data.arg1 = isDefence;
        handler.sendMessage(data);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String description) {
        Message msg = handler.obtainMessage();
        msg.what = 21;
        handler.sendMessage(msg);
    }
}

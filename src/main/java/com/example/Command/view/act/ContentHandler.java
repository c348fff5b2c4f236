/*
 * Drives status polling for the content screen: each message with code 2 increments the activity's
 * attempt counter, then resends the command entity it carries through the activity.
 */
package com.example.Command.view.act;

import android.os.Handler;
import android.os.Message;

import com.example.ZhongxingLib.entity.SendCommandEntity;

class ContentHandler extends Handler {

    final ContentAct activity;

    ContentHandler(ContentAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 2 is the only message acted on; messages with any other code are dropped.
        if (msg.what == 2) {
            ++activity.position;
            SendCommandEntity data = (SendCommandEntity) msg.obj;
            activity.sendCommand(data);
        }
    }
}

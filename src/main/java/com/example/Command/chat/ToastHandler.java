/*
 * Shows the string posted by MessageBase.showMessage as a toast, using whatever context is stored
 * on the owner when the message is handled.
 */
package com.example.Command.chat;

import android.os.Handler;
import android.os.Message;

import com.calrolix.ffb.desnutilslib.util.ToastUtil;

class ToastHandler extends Handler {
    final MessageBase owner;

    ToastHandler(MessageBase base) {
        owner = base;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a String, and showMessage always posts one.
        String s = (String) msg.obj;
        ToastUtil.show(owner.context, s);
    }
}

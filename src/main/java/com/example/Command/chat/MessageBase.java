/*
 * Lets any subclass show a toast from any thread by posting the text to a handler.
 */
package com.example.Command.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public abstract class MessageBase {
    /**
     * Created with the object, so it is bound to the Looper of the constructing thread.
     */
    private Handler handler = new ToastHandler(this);
    Context context;

    public void showMessage(Context context, String obj) {
        // Stored for ToastHandler, which reads it only when the message is handled, so a later
        // call can replace it first.
        this.context = context;
        Message m = new Message();
        m.obj = obj;
        handler.sendMessage(m);
    }
}

/*
 * Base for presenters that report text: postMessage records the context and hands the string to a
 * CommandHandler to toast.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public abstract class MessagePresenter {
    Context context;
    /**
     * A Handler made without a Looper binds to the creating thread's Looper, so presenters must be
     * built on such a thread.
     */
    private Handler handler = new com.calrolix.ffb.desngooglemapjs.presenter.CommandHandler(this);

    public void postMessage(Context context, String responseMessage) {
        this.context = context;
        Message msg = new Message();
        msg.obj = responseMessage;
        handler.sendMessage(msg);
    }
}

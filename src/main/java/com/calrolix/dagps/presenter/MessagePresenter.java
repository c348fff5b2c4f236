/*
 * Base for the presenters here: showMessage records the context and posts the text to a
 * MessageHandler, which shows it as a toast.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public abstract class MessagePresenter {
	Context context;

	public void showMessage(Context ctx,String msg) {
		context=ctx;
		Message message = new Message();
		// set the message obj
		message.obj = msg;
		handler.sendMessage(message);
	}

	/**
	 * Built through Handler's no-argument constructor, which binds to the constructing thread's
	 * Looper, so presenters must be created on a thread that has one.
	 */
	private Handler handler=new MessageHandler(this);
}

/*
 * Turns posted messages into toasts. msg.obj is cast to String and shown with the context that
 * showMessage last stored in the owning presenter.
 */
package com.calrolix.dagps.presenter;

import android.os.Handler;
import android.os.Message;

import com.calrolix.ffb.desnutilslib.util.ToastUtil;

class MessageHandler extends Handler {
	final MessagePresenter presenter;
	MessageHandler(MessagePresenter msgh){
		presenter=msgh;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		String info = (String) msg.obj;
		ToastUtil.show(presenter.context, info);
	}
}

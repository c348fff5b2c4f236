/*
 * Shows each posted message's obj, which must be a String, as a toast in the presenter's context,
 * which postMessage sets just before sending.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.os.Handler;
import android.os.Message;

import com.calrolix.ffb.desnutilslib.util.ToastUtil;

class CommandHandler extends Handler {
    final MessagePresenter presenter;

    CommandHandler(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String responseMessage = (String) msg.obj;
        ToastUtil.show(presenter.context, responseMessage);
    }
}

/*
 * Closes CommandPresenter's toast when its delayed message arrives and nulls the field so the next
 * showToast builds a fresh one. Any message does this; msg.what is not checked.
 */
package com.calrolix.dagps.presenter;

import android.os.Handler;
import android.os.Message;

class ToastDismissHandler extends Handler {
    final CommandPresenter owner;

    ToastDismissHandler(CommandPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.toast.cancel();
        owner.toast = null;
    }
}

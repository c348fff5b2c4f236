/*
 * Runnable whose only action is to report a successful completion through
 * callback.onComplete(true).
 */
package com.calrolix.ffb.desnnetlib.net;

import com.calrolix.ffb.desnnetlib.service.listener.CompletionListener;

//数据获取完成

class SuccessNotifier implements Runnable {

    final CompletionListener callback;
    final NetworkClientBase client;

    SuccessNotifier(NetworkClientBase client, CompletionListener callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onComplete(true);
    }
}

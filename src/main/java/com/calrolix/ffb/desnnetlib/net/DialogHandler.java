/*
 * Handler running on the given Looper that, on a message whose what is 0, makes the shared static
 * NetworkClientBase.progressDialog cancelable if it exists and is showing. Any other what value is
 * ignored.
 */
package com.calrolix.ffb.desnnetlib.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DialogHandler extends Handler {

    final NetworkClientBase client;

    DialogHandler(NetworkClientBase client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 允许取消进度对话框
            case 0:
                if (NetworkClientBase.progressDialog != null && NetworkClientBase.progressDialog.isShowing())
                    NetworkClientBase.progressDialog.setCancelable(true);
                break;
        }
    }
}

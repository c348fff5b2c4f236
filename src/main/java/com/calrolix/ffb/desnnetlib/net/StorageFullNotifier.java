/*
 * Runnable that shows the insufficient-storage toast on the given context, then reports a failed
 * completion through callback.onComplete(false); the toast always comes before the callback.
 */
package com.calrolix.ffb.desnnetlib.net;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.R;
import com.calrolix.ffb.desnnetlib.service.listener.CompletionListener;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

class StorageFullNotifier implements Runnable {

    final Context context;
    final CompletionListener callback;
    final NetworkClientBase client;

    StorageFullNotifier(NetworkClientBase client, Context context,
                        CompletionListener callback) {
        this.client = client;
        this.context = context;
        this.callback = callback;
    }

    /**
     * 手机存储空间不足
     */
    @Override
    public void run() {
        ToastUtil.show(context, context.getString(R.string.com_insufficient_storage_space_for_mobile_phones));
        callback.onComplete(false);
    }
}

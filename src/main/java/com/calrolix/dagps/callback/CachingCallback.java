/*
 * Wraps a DataListener so that errors pass straight through, while lists go through DataCache.
 * DataCache registers the caller under its context's class name and delivers on the main thread
 * only while that class is on the activity stack.
 */
package com.calrolix.dagps.callback;

import android.content.Context;

import com.calrolix.dagps.cache.DataCache;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

final class CachingCallback extends DataListener.DataListenerAdapter {

    final Context context;
    final DataListener callback;

    CachingCallback(Context context, final DataListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError(final NetworkReasonEnums reason, final String errorMsg) {
        callback.onError(reason, errorMsg);
    }

    @Override
    public void onList(List list) {
        DataCache cache = DataCache.getInstance(context);
        cache.registerCallback(context.getClass().getName(), callback);

        cache.dispatch(list);
    }
}

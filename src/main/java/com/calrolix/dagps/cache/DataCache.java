/*
 * Keeps one process-wide cache that fans list results out to DataListener callbacks registered
 * under string keys. Results enter through dispatch, which posts a CacheDispatchTask to a Handler
 * bound to the main looper, so notifyCallbacks runs on the main thread. There each key is checked
 * against ActivityStack, and listeners whose key is gone are removed instead of called.
 */
package com.calrolix.dagps.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrolix.ffb.baseacitylib.ActivityStack;
import com.calrolix.ffb.desnnetlib.net.DataListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataCache implements Cacheable {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static DataCache instance;
    /**
     * The key is whatever string the caller registers; CachingCallback uses the activity class
     * name, which notifyCallbacks later checks against ActivityStack.
     */
    HashMap<String, DataListener> callbacks = new HashMap<>();
    private Context context;
    private MainHandler handler;

    private DataCache(Context context) {
        this.context = context;
    }

    public static DataCache getInstance(Context context) {
        if (instance == null) {
            // Stores the application context, so the singleton does not keep the passed activity
            // or service alive.
            instance = new DataCache(context.getApplicationContext());
        }
        return instance;
    }

    // Delivers the list to every callback whose key is still known to the activity stack; stale ones are dropped.
    final void notifyCallbacks(List list) {
        // An empty map returns before ActivityStack is consulted.
        if (callbacks == null || callbacks.size() == 0) {
            return;
        }
        Iterator<Map.Entry<String, DataListener>> it = callbacks.entrySet().iterator();
        ActivityStack am = ActivityStack.getInstance();
        while (it.hasNext()) {
            Map.Entry<String, DataListener> entry = it.next();
            DataListener lis = entry.getValue();
            if (am.containsActivity(entry.getKey())) {
                lis.onList(list);
            } else {
                it.remove();
            }
        }
    }

    /**
     * Creates the main-looper handler on first use and reuses it afterwards.
     */
    protected MainHandler getHandler() {
        if (handler == null) {
            handler = new MainHandler(this);
        }
        return handler;
    }

    public void registerCallback(String key, DataListener callback) {
        if (callbacks != null && !callbacks.containsKey("key")) {
            callbacks.put(key, callback);
        }
    }

    /**
     * Returns at once; the list reaches callbacks later, when the main thread runs the posted
     * task.
     */
    public void dispatch(final List list) {
        getHandler().post(new CacheDispatchTask(this, list));
    }

    private static class MainHandler extends Handler {
        private WeakReference<DataCache> contextRef;

        public MainHandler(DataCache context) {
            super(Looper.getMainLooper());
            contextRef = new WeakReference<DataCache>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}

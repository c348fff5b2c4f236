package com.calrolix.ffb.desnnetlib.service;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.RequestListener;

import java.util.HashMap;

/**
 * A request waiting in the RequestQueue. The queue is a PriorityBlockingQueue: requests are taken
 * in the order of their priority text, and in the order they were added (id) when it is equal.
 * The handler sends it as a GET, or as a POST when it has params; tag, fileName and the cache and
 * sync flags are used by no caller, so they are not kept.
 */
public abstract class Request<T> implements Comparable<Request<?>> {
    private final Context context;
    private final String url;
    private final String priority;
    private final HashMap params;
    private final RequestListener listener;
    private int id;
    private boolean canceled;

    public Request(Context context, String url, String priority, String tag, String fileName, HashMap params,
                   boolean isCacheTable, boolean isSync, RequestListener listener) {
        this.context = context;
        this.url = url;
        this.priority = priority;
        this.params = params;
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    /**
     * POST form fields; null for a GET.
     */
    public HashMap getParams() {
        return params;
    }

    public RequestListener getListener() {
        return listener;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int compareTo(Request<?> other) {
        int order = String.valueOf(priority).compareTo(String.valueOf(other.priority));
        return order != 0 ? order : id - other.id;
    }
}

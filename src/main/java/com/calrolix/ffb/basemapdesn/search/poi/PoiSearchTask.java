/*
 * Sends one background HTTP GET per search call, to a URL built from latitude, longitude and map
 * type. The response text goes to a callback together with a key made from the coordinates. Tasks
 * run on a shared cached thread pool and stay in two static collections until their result is
 * delivered or cancelAll clears them. The callback and context are static, so each new search
 * replaces them for every task still running. Error markers and HTML pages are reported as an
 * empty result.
 */
package com.calrolix.ffb.basemapdesn.search.poi;

import android.content.Context;
import android.os.AsyncTask;

import com.calrolix.ffb.basemapdesn.search.HttpGetTask;
import com.calrolix.ffb.basemapdesn.view.ResultCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PoiSearchTask extends AsyncTask<String, String, String> {

    String url = "";
    private static ExecutorService executor = Executors.newCachedThreadPool();
    private static Set<PoiSearchTask> tasks = new HashSet<PoiSearchTask>();
    private static HashMap<PoiSearchTask, String> taskKeys = new HashMap<PoiSearchTask, String>();

    private static ResultCallback callback;
    private static Context context;

    public PoiSearchTask(Context context, String url) {
        this.url = url;
        this.context = context;
    }

    // 取消所有未执行的任务
    public static void cancelAll() {

        if (tasks != null) {
            for (PoiSearchTask task : tasks) {
                // cancel(false) doesn't interrupt a request that is already running. A cancelled
                // AsyncTask gets onCancelled instead of onPostExecute, so its callback never
                // fires.
                task.cancel(false);
            }
            tasks.clear();
        }
        if (taskKeys != null) taskKeys.clear();
    }

    public static synchronized void search(Context context, double latitude, double longitude, boolean isMoveCenter, String mapType, ResultCallback callback) {

        PoiSearchTask.callback = callback;

        // A different context drops the tracking of earlier tasks without cancelling them, so
        // their results later arrive with a null key.
        if (PoiSearchTask.context == null || !(context.equals(PoiSearchTask.context))) {
            tasks.clear();
            taskKeys.clear();
        }

        String addrsUrl = "http://poi.example/POI?lat=" + latitude + "&lon=" + longitude + "&map=" + mapType;

        PoiSearchTask task = new PoiSearchTask(context, addrsUrl);
        task.executeOnExecutor(executor);
        tasks.add(task);
        // The key is the two doubles joined with no separator, so 31.2 and 121.5 give "31.2121.5".
        taskKeys.put(task, "" + latitude + longitude);
    }


    @Override
    protected synchronized String doInBackground(String... params) {
        // 根据传入的地址创建一个HttpGet任务
        HttpGetTask httpTask = null;
        try {
            httpTask = HttpGetTask.create(context, url);
        } catch (Exception e) {
            e.printStackTrace();
            // onPostExecute recognises this sentinel and turns it into an empty result.
            return "find error";
        }
        return httpTask.getResult();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected synchronized void onPreExecute() {
        // 执行前
        super.onPreExecute();
    }

    @Override
    protected synchronized void onPostExecute(String result) {
        // 执行后
        String key = taskKeys.get(this);
        // A failed request, a "No address" reply or anything that looks like an HTML page is
        // reported as an empty string with the same key.
        if (result.equals("find error") || result.contains("<head>") || result.contains("<body") || result.equals("No address")) {
            if (callback != null) {
                callback.onResult("", key);
            }
            tasks.remove(this);
            taskKeys.remove(this);
            return;
        }

        if (callback != null) {
            callback.onResult(result, key);
        }
        tasks.remove(this);
        taskKeys.remove(this);
    }

}

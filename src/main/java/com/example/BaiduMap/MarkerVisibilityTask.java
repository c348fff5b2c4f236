/*
 * Background task that waits on BaseBaiduMaps.renderLatch, then sets the visibility of every
 * cached marker of the given types. When hiding, it also posts DelayedHideTask to the main looper,
 * so the shared info window is made GONE on the UI thread.
 */
package com.example.BaiduMap;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.map.Marker;

import java.util.HashMap;
import java.util.Map;

class MarkerVisibilityTask implements Runnable {
    final BaseBaiduMaps maps;
    final int[] ids;
    final boolean visible;

    MarkerVisibilityTask(BaseBaiduMaps maps, int[] ids, boolean visible) {
        this.maps = maps;
        this.ids = ids;
        this.visible = visible;
    }

    @Override
    public void run() {
        synchronized (this) {
            try {
                // Blocks until the latch reaches zero. An interrupt or any other exception is
                // printed and skips the remaining markers.
                BaseBaiduMaps.renderLatch.await();
                for (int type : ids) {
                    HashMap<String, Marker> markerMap = maps.markerCache.get(type);
                    if (markerMap != null && !markerMap.isEmpty()) {
                        for (Map.Entry<String, Marker> entry : markerMap.entrySet()) {
                            entry.getValue().setVisible(visible);
                            if (!visible) {
                                // One post is made for each hidden marker, so hiding ten markers
                                // queues ten identical hide tasks.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new DelayedHideTask(this));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

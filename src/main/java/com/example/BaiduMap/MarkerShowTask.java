/*
 * Background task that waits for BaseBaiduMaps.renderLatch, then checks the requested marker types
 * in order. It hands the first non-empty cached marker map to the listener, so at most one type is
 * reported.
 */
package com.example.BaiduMap;

import com.baidu.mapapi.map.Marker;

import java.util.HashMap;

class MarkerShowTask implements Runnable {

    final BaseBaiduMaps maps;
    final int[] ids;
    final BaseBaiduMaps.MarkersLoadedListener holder;

    MarkerShowTask(BaseBaiduMaps maps, int[] ids, BaseBaiduMaps.MarkersLoadedListener holder) {
        this.maps = maps;
        this.ids = ids;
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            BaseBaiduMaps.renderLatch.await();
        } catch (InterruptedException e) {
            // An interrupt is only printed; the scan still runs without having waited.
            e.printStackTrace();
        }
        for (int type : ids) {
            HashMap<String, Marker> markerMap = maps.markerCache.get(type);
            if (markerMap != null && !markerMap.isEmpty()) {
                holder.onMarkersLoaded(markerMap);
                break;
            }
        }
    }
}

/*
 * Pushes playback track data into the WebView map on the UI thread. It copies four maps, updates
 * the fragment's checkboxes and cached paths, sends stop, LBS and Wi-Fi markers to the page as
 * JSON, and draws line data when present. Marker visibility follows lbsCheckBox as it stands after
 * this run adjusts it.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.view.View;

import com.google.gson.Gson;

import java.util.TreeMap;

class UpdateMarkersRunnable implements Runnable {

    final PlayBackGoogleJsFrag fragment;
    /**
     * Positional: index 0 holds stops, 1 LBS, 2 line points and 3 Wi-Fi; at least four entries are
     * required.
     */
    final TreeMap[] maps;

    UpdateMarkersRunnable(PlayBackGoogleJsFrag fragment, TreeMap[] maps) {
        this.fragment = fragment;
        this.maps = maps;
    }

    @Override
    public void run() {
        TreeMap<String, TreeMap> listTreeMapGpsData = new TreeMap<>();
        TreeMap allStopMap = new TreeMap<>();
        TreeMap allLbsMap = new TreeMap<>();
        TreeMap allLineMap = new TreeMap<>();
        TreeMap allWifiMap = new TreeMap<>();
        allStopMap.putAll(maps[0]);
        allLbsMap.putAll(maps[1]);
        allLineMap.putAll(maps[2]);
        allWifiMap.putAll(maps[3]);
        int linesize = allLineMap.size();
        int lbssize = allLbsMap.size();
        int stopsize = allStopMap.size();
        int wifisize = allWifiMap.size();
        // When every map is empty, the method returns early, leaving the cached paths and the map
        // as they were.
        if (lbssize == 0 && stopsize == 0 && wifisize == 0 && linesize == 0) {
            return;
        }
        // Without line data, lbsCheckBox is forced on so LBS and Wi-Fi markers are sent and appear
        // on the map.
        if (linesize == 0)
            fragment.lbsCheckBox.setChecked(true);
        if (stopsize != 0) {
            fragment.pointCheckBox.setChecked(true);
            fragment.pointCheckBox.setVisibility(View.VISIBLE);
        }
        // The fragment caches are replaced rather than merged, so they hold exactly this run's
        // data.
        fragment.pathA.clear();
        fragment.pathB.clear();
        fragment.pathC.clear();
        fragment.pathD.clear();
        fragment.pathA.putAll(allStopMap);
        fragment.pathB.putAll(allLbsMap);
        fragment.pathC.putAll(allLineMap);
        fragment.pathD.putAll(allWifiMap);
        listTreeMapGpsData.put("im_stop", allStopMap);
        // When LBS is unchecked, empty maps are still sent under both keys, so the page always
        // receives all three marker types.
        if (fragment.lbsCheckBox.isChecked()) {
            listTreeMapGpsData.put("ic_lbs", allLbsMap);
            listTreeMapGpsData.put("ic_wifi", allWifiMap);
        } else {
            listTreeMapGpsData.put("ic_lbs", new TreeMap<>());
            listTreeMapGpsData.put("ic_wifi", new TreeMap<>());
        }
        Gson gson = new Gson();
        // The JSON object is inlined as a literal argument, e.g.
        // addMarkerTypes({"ic_lbs":{},"ic_wifi":{},"im_stop":{...}}).
        String LocationJson = gson.toJson(listTreeMapGpsData);
        fragment.webView.loadUrl("javascript:addMarkerTypes(" + LocationJson + ")");
        fragment.index = 0;
        // Lines are drawn only after the markers, and only when line data exists.
        if (linesize != 0) {
            LocationJson = gson.toJson(allLineMap);
            fragment.webView.loadUrl("javascript:drawlines(" + LocationJson + ")");
        }
    }
}

/*
 * Applies freshly loaded playback marker groups to the screen. The array holds station, vehicle,
 * alarm and wifi markers in that order, each keyed by string. The groups are copied, saved into
 * the activity's own maps and passed to the controller as clusters keyed by icon id. Vehicle and
 * wifi groups are sent empty when the lbs box is unchecked.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

import com.calrolix.dagps.R;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;

import java.util.TreeMap;

class PlayBackMapsRunnable implements Runnable {
    /**
     * A raw TreeMap array: the first four entries are read, and their contents are taken as String
     * to MarkerDataEntity.
     */
    TreeMap[] maps;
    PlayBackAct activity;

    PlayBackMapsRunnable(PlayBackAct activity, TreeMap[] maps) {
        this.activity = activity;
        this.maps = maps;
    }

    @Override
    public void run() {
        TreeMap<Integer, TreeMap<String, MarkerDataEntity>> treeMap = new TreeMap<>();
        TreeMap<String, MarkerDataEntity> stationMarkers = new TreeMap<>();
        TreeMap<String, MarkerDataEntity> vehicleMarkers = new TreeMap<>();
        TreeMap<String, MarkerDataEntity> alarmMarkers = new TreeMap<>();
        TreeMap<String, MarkerDataEntity> wifiMarkers = new TreeMap<>();

        stationMarkers.putAll(maps[0]);
        vehicleMarkers.putAll(maps[1]);
        alarmMarkers.putAll(maps[2]);
        wifiMarkers.putAll(maps[3]);

        // With no station, vehicle or wifi markers the screen is left unchanged, even if alarm
        // markers exist.
        if (vehicleMarkers.size() == 0 && stationMarkers.size() == 0 && wifiMarkers.size() == 0) {
            return;
        }

        // An empty alarm group checks the lbs box, and that box then decides below that vehicle
        // and wifi markers are shown.
        if (alarmMarkers.size() == 0) {
            activity.lbsCheck.setChecked(true);
        }

        if (stationMarkers.size() != 0) {
            activity.pointCheck.setChecked(true);
            activity.pointCheck.setVisibility(View.VISIBLE);
        }

        // Clearing and then calling putAll replaces the contents of the activity's maps in place,
        // so anything else holding those map objects sees the new markers.
        activity.stationMarkers.clear();
        activity.vehicleMarkers.clear();
        activity.alarmMarkers.clear();
        activity.wifiMarkers.clear();

        activity.stationMarkers.putAll(stationMarkers);
        activity.vehicleMarkers.putAll(vehicleMarkers);
        activity.alarmMarkers.putAll(alarmMarkers);
        activity.wifiMarkers.putAll(wifiMarkers);

        treeMap.put(R.drawable.im_stop, stationMarkers);
        if (activity.lbsCheck.isChecked()) {
            treeMap.put(R.drawable.ic_lbs, vehicleMarkers);
            treeMap.put(R.drawable.ic_wifi, wifiMarkers);
        } else {
            // Empty maps are used instead of leaving the keys out, so the controller still gets a
            // group for each icon.
            treeMap.put(R.drawable.ic_lbs, new TreeMap<String, MarkerDataEntity>());
            treeMap.put(R.drawable.ic_wifi, new TreeMap<String, MarkerDataEntity>());
        }

        activity.playbackController.updateClusters(treeMap, 0, false);
    }
}

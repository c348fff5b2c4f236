/*
 * Calls the track activity's moveToCarLocation only after the map reports that it has loaded, so
 * that step waits for the map.
 */
package com.calrolix.dagps.view.act;

import com.example.BaiduMap.BaseBaiduMaps;

class TrackMapLoadedListener2 implements BaseBaiduMaps.MapLoadedListener {
    final TrackFragAct activity;

    TrackMapLoadedListener2(TrackFragAct act) {
        this.activity = act;
    }

    @Override
    public void onMapLoaded() {
        activity.moveToCarLocation();
    }
}

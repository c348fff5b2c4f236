package com.calrolix.dagps.view.act;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

/**
 * A tapped marker on the tracking map is selected and shows its bubble.
 */
class TrackMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final TrackFragAct activity;

    TrackMarkerClickListener(TrackFragAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return activity.mapHelper.selectMarker(marker, false);
    }
}

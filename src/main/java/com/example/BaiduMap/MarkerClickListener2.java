/*
 * Default marker click listener bound by attachMapWithControls. It forwards each click to
 * selectMarker with isMore true and returns that result, which is always true, so the map treats
 * every marker click as handled.
 */
package com.example.BaiduMap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener2 implements BaiduMap.OnMarkerClickListener {
    final BaiduMapController baiduMapController;

    MarkerClickListener2(BaiduMapController baiduMapController) {
        this.baiduMapController = baiduMapController;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return baiduMapController.selectMarker(marker, true);
    }
}

/*
 * Map click listener created for setMapClickCallback. A tap on open map or on a POI draws a circle
 * of circleRadius at that spot and passes the position to the optional callback.
 */
package com.example.BaiduMap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickHandler implements BaiduMap.OnMapClickListener {
    final BaseBaiduMaps maps;
    final BaiduMap map;
    final BaiduMapController.MapClickCallback callback;

    MapClickHandler(BaseBaiduMaps maps, BaiduMap map, BaiduMapController.MapClickCallback callback) {
        this.maps = maps;
        this.map = map;
        this.callback = callback;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        maps.drawCircle(latLng, maps.circleRadius, map);
        // The callback may be null; the circle is drawn either way.
        if (callback != null) {
            callback.onClick(latLng);
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // A POI tap uses the POI's own position rather than the raw touch point.
        maps.drawCircle(mapPoi.getPosition(), maps.circleRadius, map);
        if (callback != null) {
            callback.onClick(mapPoi.getPosition());
        }
        return false;
    }
}

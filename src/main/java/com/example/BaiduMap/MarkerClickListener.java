/*
 * Forwards every map marker click to MapController.handleMarkerClick, flagged as a click.
 */
package com.example.BaiduMap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final MapController owner;

	MarkerClickListener(MapController mapController) {
		owner = mapController;
	}

	// Marker点击时交给地图控制器处理
	@Override
	public boolean onMarkerClick(Marker marker) {
		// handleMarkerClick returns true on every path, so the map treats the click as consumed.
		return owner.handleMarkerClick(marker, true);
	}

}

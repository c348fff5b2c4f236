/*
 * Puts the info view laid out for a selected marker onto the map view. It adds the view once and
 * updates its layout params on later calls.
 */
package com.example.BaiduMap;

import android.view.View;

import com.baidu.mapapi.map.MapViewLayoutParams;

class MapViewAdder implements BaseBaiduMaps.InfoLayoutListener {
	final MapController owner;

	MapViewAdder(MapController mapController) {
		owner = mapController;
	}

	@Override
	public void onInfoLaidOut(View layoutView, MapViewLayoutParams layoutParams) {
		// addView on a view that already has a parent throws, so the shared flag sends repeat
		// calls to updateViewLayout.
		if (!owner.viewAdded) {
			owner.mapView.addView(layoutView, layoutParams);
			owner.viewAdded = true;
		} else {
			owner.mapView.updateViewLayout(layoutView, layoutParams);
		}
	}
}

/*
 * Adds or updates the info view on the map for track line updates. It then refreshes the drawable
 * state and invalidates the map so it redraws.
 */
package com.example.BaiduMap;

import android.view.View;

import com.baidu.mapapi.map.MapViewLayoutParams;

class RefreshingViewAdder implements BaseBaiduMaps.InfoLayoutListener {
	final MapController owner;

	RefreshingViewAdder(MapController mapController) {
		owner = mapController;
	}

	@Override
	public void onInfoLaidOut(View layoutView, MapViewLayoutParams layoutParams) {
		if (!owner.viewAdded) {
			owner.mapView.addView(layoutView, layoutParams);
			owner.viewAdded = true;
		} else {
			owner.mapView.updateViewLayout(layoutView, layoutParams);
		}
		// Unlike MapViewAdder, this listener forces a redraw after the add or update.
		owner.mapView.refreshDrawableState();
		owner.mapView.invalidate();
	}
}

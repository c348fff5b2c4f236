/*
 * Places a laid-out info view on the map view, adding it the first time and updating its layout
 * afterwards. It then raises the view above the map's other children.
 */
package com.example.BaiduMap;

import android.view.View;

import com.baidu.mapapi.map.MapViewLayoutParams;

class FocusedViewAdder implements BaseBaiduMaps.InfoLayoutListener {
	final MapController owner;

	FocusedViewAdder(MapController mapController) {
		owner = mapController;
	}

	@Override
	public void onInfoLaidOut(View layoutView, MapViewLayoutParams layoutParams) {
		owner.lastView = layoutView;
		// viewAdded is shared with the other layout listeners, so whichever runs first adds the
		// view.
		if (!owner.viewAdded) {
			owner.mapView.addView(layoutView, layoutParams);
			owner.viewAdded = true;
		} else {
			owner.mapView.updateViewLayout(layoutView, layoutParams);
		}

		layoutView.bringToFront();
		owner.mapView.refreshDrawableState();
	}
}

/*
 * Marker layout callback for updateMarkers, with the same steps as LayoutViewRefresher. It calls
 * addView on the first call after viewAdded is reset and updateViewLayout afterwards. Then
 * refreshDrawableState and invalidate redraw the view.
 */
package com.example.BaiduMap;

import android.view.View;

import com.baidu.mapapi.map.MapViewLayoutParams;

class LayoutViewUpdater implements BaseBaiduMaps.MarkerLayoutListener {
    final BaiduMapController baiduMapController;

    LayoutViewUpdater(BaiduMapController baiduMapController) {
        this.baiduMapController = baiduMapController;
    }

    @Override
    public void onInfoPositioned(View infoWindow, MapViewLayoutParams params) {
        // Calling addView twice for the same view would throw, so the flag is set right after the
        // first add.
        if (!baiduMapController.viewAdded) {
            baiduMapController.mapView.addView(infoWindow, params);
            baiduMapController.viewAdded = true;
        } else {
            baiduMapController.mapView.updateViewLayout(infoWindow, params);
        }
        baiduMapController.mapView.refreshDrawableState();
        baiduMapController.mapView.invalidate();
    }
}

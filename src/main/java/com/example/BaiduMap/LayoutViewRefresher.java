/*
 * Marker layout callback for updateClusters. It adds or relayouts the detail window according to
 * the shared viewAdded flag. It then refreshes drawable state and invalidates the MapView, so the
 * moved window is redrawn at once.
 */
package com.example.BaiduMap;

import android.view.View;

import com.baidu.mapapi.map.MapViewLayoutParams;

class LayoutViewRefresher implements BaseBaiduMaps.MarkerLayoutListener {
    final BaiduMapController baiduMapController;

    LayoutViewRefresher(BaiduMapController baiduMapController) {
        this.baiduMapController = baiduMapController;
    }

    @Override
    public void onInfoPositioned(View infoWindow, MapViewLayoutParams params) {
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

/*
 * Info layout callback for showTrackMarkers. It records the window in infoView2 and adds it to the
 * MapView once, guarded by viewAdded, then only relayouts it on later calls. Finally it brings the
 * window above the markers and refreshes drawable state.
 */
package com.example.BaiduMap;

import android.view.View;

import com.baidu.mapapi.map.MapViewLayoutParams;

class LayoutViewAdder implements BaseBaiduMaps.InfoLayoutListener {
    final BaiduMapController baiduMapController;

    LayoutViewAdder(BaiduMapController baiduMapController) {
        this.baiduMapController = baiduMapController;
    }

    @Override
    public void onInfoLaidOut(View infoWindow, MapViewLayoutParams params) {
        baiduMapController.infoView2 = infoWindow;
        // Adding a view that already has a parent throws IllegalStateException, which is why the
        // flag decides between addView and updateViewLayout.
        if (!baiduMapController.viewAdded) {
            baiduMapController.mapView.addView(infoWindow, params);
            baiduMapController.viewAdded = true;
        } else {
            baiduMapController.mapView.updateViewLayout(infoWindow, params);
        }
        infoWindow.bringToFront();
        baiduMapController.mapView.refreshDrawableState();
    }
}

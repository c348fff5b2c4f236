/*
 * Info layout callback for addOverlay. The first call after viewAdded is cleared adds the window
 * to the MapView, and later calls only move it with updateViewLayout. Unlike LayoutViewAdder, it
 * neither records infoView2 nor forces a redraw.
 */
package com.example.BaiduMap;

import android.view.View;

import com.baidu.mapapi.map.MapViewLayoutParams;

class LayoutViewApplier implements BaseBaiduMaps.InfoLayoutListener {
    final BaiduMapController baiduMapController;

    LayoutViewApplier(BaiduMapController baiduMapController) {
        this.baiduMapController = baiduMapController;
    }

    @Override
    public void onInfoLaidOut(View infoWindow, MapViewLayoutParams params) {
        if (!baiduMapController.viewAdded) {
            baiduMapController.mapView.addView(infoWindow, params);
            baiduMapController.viewAdded = true;
        } else {
            baiduMapController.mapView.updateViewLayout(infoWindow, params);
        }
    }
}

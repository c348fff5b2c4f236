/*
 * Info layout callback for selectMarker, used on each visible marker selection. It adds the window
 * to the MapView once, then relayouts it at the new params on every later selection.
 */
package com.example.BaiduMap;

import android.view.View;

import com.baidu.mapapi.map.MapViewLayoutParams;

class LayoutViewSetter implements BaseBaiduMaps.InfoLayoutListener {
    final BaiduMapController baiduMapController;

    LayoutViewSetter(BaiduMapController baiduMapController) {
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

/*
 * Marker layout callback with an empty body, passed by addServiceProviders so that provider
 * refreshes never add or move the detail window.
 */
package com.example.BaiduMap;

import android.view.View;

import com.baidu.mapapi.map.MapViewLayoutParams;

class NoopLayoutListener implements BaseBaiduMaps.MarkerLayoutListener {
    final BaiduMapController baiduMapController;

    NoopLayoutListener(BaiduMapController baiduMapController) {
        this.baiduMapController = baiduMapController;
    }

    @Override
    public void onInfoPositioned(View infoWindow, MapViewLayoutParams params) {
    }
}

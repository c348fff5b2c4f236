/*
 * Handles map and POI taps for ChooseShopLocAct: it stores the tapped position as the selected
 * location and starts reverse geocoding.
 */
package com.calrolix.dagps.view.act;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickHandler implements BaiduMap.OnMapClickListener{
    final ChooseShopLocAct activity;

    MapClickHandler(ChooseShopLocAct chooseShopLocAct){
        activity = chooseShopLocAct;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The position has to be stored first, because reverseGeocodeSelected reads
        // selectedLocation.
        activity.selectedLocation = latLng;
        activity.reverseGeocodeSelected();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        activity.selectedLocation = mapPoi.getPosition();
        activity.reverseGeocodeSelected();
        return false;
    }
}

/*
 * Marks the device's own position on the map each time a location fix arrives. A MarkerDataEntity
 * flagged as my location and labelled with str_my_loc is added with the ic_myloc icon, and the
 * entity is attached to the returned overlay.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.Overlay;
import com.calrolix.dagps.R;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.BaiduMap.BaseBaiduMaps;

class MainLocationListener implements BaseBaiduMaps.LocationResultListener {
    final MainActivity activity;

    MainLocationListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onLocated(BDLocation bdLocation) {
        MarkerDataEntity entity = new MarkerDataEntity();
        entity.setLat(bdLocation.getLatitude());
        entity.setLng(bdLocation.getLongitude());
        entity.setUser_name(activity.getString(R.string.str_my_loc));
        entity.setMore(false);
        entity.setMyLoc(true);

        Overlay overlay = activity.mapController.addMarker(entity, true, R.drawable.ic_myloc);

        Bundle bundle = new Bundle();
        // Storing it under markerDataEntity lets the entity be read back from the overlay's extra
        // info.
        bundle.putSerializable("markerDataEntity", entity);
        overlay.setExtraInfo(bundle);
    }
}

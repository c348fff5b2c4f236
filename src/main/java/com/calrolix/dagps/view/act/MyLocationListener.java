/*
 * Receives the device's position during playback and places a "my location" marker there. It
 * builds a marker entity flagged as my location with no more-info, adds it through the playback
 * controller with the ic_myloc icon, and attaches the entity to the returned marker.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.Overlay;
import com.calrolix.dagps.R;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.BaiduMap.BaseBaiduMaps;

class MyLocationListener implements BaseBaiduMaps.LocationResultListener{
    PlayBackMapLoadedListener mapLoaded;

    MyLocationListener(PlayBackMapLoadedListener mapLoaded) {
        this.mapLoaded = mapLoaded;
    }

    @Override
    public void onLocated(BDLocation l) {
        MarkerDataEntity location = new MarkerDataEntity();
        location.setLat(l.getLatitude());
        location.setLng(l.getLongitude());
        location.setUser_name(mapLoaded.activity.getString(R.string.str_my_loc));
        location.setMore(false);
        location.setMyLoc(true);
        Overlay marker = mapLoaded.activity.playbackController.addMarker(location, true, R.drawable.ic_myloc);
        Bundle extraInfo = new Bundle();
        // The entity is stored in the marker's extra bundle under "markerDataEntity", so code
        // holding the marker can read it back under that key; putSerializable needs it to be
        // Serializable.
        extraInfo.putSerializable("markerDataEntity", location);
        marker.setExtraInfo(extraInfo);
    }
}

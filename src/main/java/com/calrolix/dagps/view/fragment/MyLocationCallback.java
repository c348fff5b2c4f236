/*
 * Handles the device's own location fix on the playback map. It builds a marker entry flagged as
 * my-location and not-more, with the my-location string as its user name. It adds the entry with
 * the my-location icon and attaches the entry to the returned overlay.
 */
package com.calrolix.dagps.view.fragment;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.Overlay;
import com.calrolix.dagps.R;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;

class MyLocationCallback implements com.example.BaiduMap.BaseBaiduMaps.LocationResultListener
{
    final PlayBackFrag fragment;

    MyLocationCallback(PlayBackFrag fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLocated(BDLocation bDLocation)
    {
        MarkerDataEntity myLoc = new MarkerDataEntity();
        myLoc.setLat(bDLocation.getLatitude());
        myLoc.setLng(bDLocation.getLongitude());
        // This reads fragment.activity, which PlayBackFrag.initViews assigns just before it starts
        // the location request.
        myLoc.setUser_name(fragment.activity.getString(R.string.str_my_loc));
        myLoc.setMore(false);
        myLoc.setMyLoc(true);
        Overlay overlay = fragment.baiduMaps.addMarker(myLoc, true, R.drawable.ic_myloc);
        Bundle bundle = new Bundle();
        // The entry is stored under the key "markerDataEntity", so code reading the overlay's
        // extra info can get the marker data back.
        bundle.putSerializable("markerDataEntity", myLoc);
        overlay.setExtraInfo(bundle);
    }
}

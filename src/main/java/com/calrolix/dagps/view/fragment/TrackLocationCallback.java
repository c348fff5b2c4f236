/*
 * Location listener registered by TrackFrag.initViews when the map starts. For each fix, onLocated
 * wraps the reported latitude and longitude in a LatLng.
 */
package com.calrolix.dagps.view.fragment;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.example.BaiduMap.BaseBaiduMaps;

class TrackLocationCallback
    implements BaseBaiduMaps.LocationResultListener
{
    final TrackFrag fragment;

    TrackLocationCallback(TrackFrag fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLocated(BDLocation bdLocation)
    {
        LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
    }
}

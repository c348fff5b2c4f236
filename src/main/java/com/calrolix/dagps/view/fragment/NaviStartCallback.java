/*
 * One-shot navigation starter registered by TrackFrag's locate button. On a location fix it
 * navigates from the device position to the newest vehicle marker, then sets naviStarted so that
 * later fixes do nothing until the button resets the flag.
 */
package com.calrolix.dagps.view.fragment;

import com.baidu.location.BDLocation;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.BaiduMap.entity.NaviEntity;

class NaviStartCallback
    implements com.example.BaiduMap.BaseBaiduMaps.LocationResultListener
{
    final TrackFrag fragment;

    NaviStartCallback(TrackFrag fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLocated(BDLocation bdLocation)
    {
        //do nothing when no data loaded or navi already started
        if(fragment.markers.size() == 0 || fragment.naviStarted) {
            return;
        }
        // The last element is the newest point, because TrackFrag.showMarker appends each accepted
        // report at the end.
        MarkerDataEntity markerDataEntity = (MarkerDataEntity) fragment.markers.get(fragment.markers.size() - 1);
        NaviEntity naviEntity = new NaviEntity(fragment.getActivity(), bdLocation.getLatitude(), bdLocation.getLongitude(), markerDataEntity.getLat(), markerDataEntity.getLng());
        fragment.baiduMaps.startNavi(naviEntity);
        fragment.naviStarted = true;
    }
}

/*
 * Starts navigation on the track screen from the device's located position to the selected marker.
 */
package com.calrolix.dagps.view.act;

import com.baidu.location.BDLocation;
import com.example.BaiduMap.BaseBaiduMaps;
import com.example.BaiduMap.entity.NaviEntity;

class NaviLocationListener implements BaseBaiduMaps.LocationResultListener{
    TrackFragAct activity;

    NaviLocationListener(TrackFragAct activity) {
        this.activity = activity;
    }

    @Override
    public void onLocated(BDLocation bdLocation) {
        // Runs only when a marker is selected and locating is still false. Setting locating to
        // true afterwards makes later location callbacks skip, so navigation starts at most once
        // until something clears the flag.
        if (activity.selectedMarker != null && !activity.locating) {
            NaviEntity entity = new NaviEntity(activity, bdLocation.getLatitude(), bdLocation.getLongitude(),
                    activity.selectedMarker.getLat(), activity.selectedMarker.getLng());
            activity.mapHelper.startNavi(entity);
            activity.locating = true;
        }
    }
}

/*
 * Turns a location fix into a query. The fix's latitude and longitude are converted to strings and
 * passed to the track presenter's queryJoinInList.
 */
package com.calrolix.dagps.view.act;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.example.BaiduMap.BaseBaiduMaps;

class TrackLocationListener implements BaseBaiduMaps.LocationResultListener {
    final TrackFragAct activity;

    TrackLocationListener(TrackFragAct act) {
        this.activity = act;
    }

    @Override
    public void onLocated(BDLocation bdLocation) {
        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

        // Concatenating with "" yields each double's default decimal text, so 22.5 becomes "22.5".
        activity.presenter.queryJoinInList("" + bdLocation.getLatitude(), "" + bdLocation.getLongitude());
    }
}

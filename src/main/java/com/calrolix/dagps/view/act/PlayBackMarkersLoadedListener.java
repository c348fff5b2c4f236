/*
 * Callback after the lbs and wifi markers load asynchronously on the playback screen. With no
 * markers it redraws all four saved marker groups through showMaps. Otherwise it restarts the
 * track refresh for the lbs and wifi icons, with visibility following the lbs box.
 */
package com.calrolix.dagps.view.act;

import com.baidu.mapapi.map.Marker;
import com.calrolix.dagps.R;
import com.example.BaiduMap.BaseBaiduMaps;

import java.util.HashMap;

class PlayBackMarkersLoadedListener implements BaseBaiduMaps.MarkersLoadedListener{

    PlayBackCheckedListener checkedListener;

    PlayBackMarkersLoadedListener(PlayBackCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    @Override
    public void onMarkersLoaded(HashMap<String, Marker> markers) {
        // A null map and an empty map are handled the same way.
        if (markers == null || markers.size() == 0) {
            checkedListener.activity.showMaps(checkedListener.activity.stationMarkers, checkedListener.activity.vehicleMarkers, checkedListener.activity.alarmMarkers, checkedListener.activity.wifiMarkers);
            return;
        }
        checkedListener.activity.playbackController.startTrackRefresh(checkedListener.activity.lbsCheck.isChecked(), new int[] {R.drawable.ic_lbs, R.drawable.ic_wifi});
    }
}

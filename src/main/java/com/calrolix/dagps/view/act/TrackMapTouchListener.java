package com.calrolix.dagps.view.act;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

/**
 * A touch on the tracking map closes the marker bubble; a tap on a marker opens it again.
 */
class TrackMapTouchListener implements BaiduMap.OnMapTouchListener {
    final TrackFragAct activity;

    TrackMapTouchListener(TrackFragAct activity) {
        this.activity = activity;
    }

    @Override
    public void onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.mapHelper.hideInfoView();
        }
    }
}

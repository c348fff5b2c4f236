/*
 * Starts the playback query once the map has loaded. If the route has both a begin and an end
 * time, it hides the button and queries that range on the given date. Otherwise it shows the
 * button, queries today's range from the presenter and requests the device location, which
 * MyLocationListener then marks on the map.
 */
package com.calrolix.dagps.view.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.calrolix.dagps.util.DateUtils2;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.BaiduMap.BaseBaiduMaps;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;

class PlayBackMapLoadedListener implements BaseBaiduMaps.MapLoadedListener{
    PlayBackAct activity;
    Route.RouteData routeData;
    String date;
    Button button;

    PlayBackMapLoadedListener(PlayBackAct activity, Route.RouteData routeData, Button button, String date) {
        this.activity = activity;
        this.routeData = routeData;
        this.button = button;
        this.date = date;
    }

    @Override
    public void onMapLoaded() {
        // A route needs both a begin and an end time. Otherwise today's track loads, the
        // button shows and the device location is requested.
        if (routeData != null && !TextUtils.isEmpty(routeData.btime) && !TextUtils.isEmpty(routeData.etime)) {
            String bTime = routeData.btime;
            String eTime = routeData.etime;
            button.setVisibility(View.GONE);
            // Date and time are joined with a single space, so "D" and "h:m" become "D h:m", the
            // form handed to parseMinuteTime.
            String s = date + " " + bTime;
            String e = date + " " + eTime;
            long sT = DateUtils2.parseMinuteTime(s);
            long eT = DateUtils2.parseMinuteTime(e);
            LogUtil.log("vivi", "sT-" + sT);
            LogUtil.log("vivi", "eT-" + eT);
            activity.presenter.checkAndQuery(sT, eT);
        } else {
            button.setVisibility(View.VISIBLE);
            // The range array holds the start at index 0 and the end at index 1, the same order
            // checkAndQuery takes.
            long[] today = activity.presenter.getTodayRange();
            activity.presenter.checkAndQuery(today[0], today[1]);
            activity.playbackController.startLocation(new MyLocationListener(this));
        }
    }
}

/*
 * Route list adapter whose share action opens trip playback for one route. It packs the selected
 * date, the time and the route data into an intent. It opens the Google playback screen when the
 * current map type is Google, and the other playback screen in every other case.
 */
package com.calrolix.dagps.view.act;

import android.content.Context;
import android.content.Intent;

import com.calrolix.dagps.adapter.RouteListAdapter;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.calrolix.ffb.baseacitylib.BaseActivity;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;

import java.util.List;

class RouteSelectAdapter extends RouteListAdapter {

    final RouteManagerAct activity;

    RouteSelectAdapter(RouteManagerAct activity, Context context, List routeDataList) {
        super(context, routeDataList);

        this.activity = activity;
    }

    @Override
    public void onShareClick(String time, Route.RouteData routeData) {

        Intent intent = new Intent();
        intent.putExtra("date", activity.getSelectedDate());
        intent.putExtra("time", time);
        intent.putExtra("routeData", routeData);

        AppPreferences.getBaseMapName(activity);
        Class actModule;
        BaseActivity context = activity;
        if (MapTypeManager.currentMapType.equals(MapTypeManager.MAP_TYPE_GOOGLE)) {
            actModule = GoogleJSPlayBackAct.class;
            // Only the Google playback screen receives the isRouteManagerAct extra.
            intent.putExtra("isRouteManagerAct", "isRouteManagerAct");
        } else {
            actModule = PlayBackAct.class;
        }

        activity.openActivity(context, actModule, intent);
    }
}

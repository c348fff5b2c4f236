/*
 * On a tap, captures the screen of the adapter's context, saves it as a PNG at the relative path
 * sdcard/test.png, and builds a share text from the driving type, score, distance, top speed and
 * average speed of the route.
 */
package com.calrolix.dagps.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.calrolix.dagps.R;
import com.calrolix.dagps.view.act.RouteManagerAct;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;

class ShareRouteClickListener implements View.OnClickListener {
    final RouteListAdapter adapter;
    final String driveType;
    final Route.RouteData route;

    ShareRouteClickListener(RouteListAdapter adapter, String driveType, Route.RouteData route) {
        this.adapter = adapter;
        this.driveType = driveType;
        this.route = route;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException unless the adapter was built with a RouteManagerAct
        // as its context.
        Bitmap bitmap = RouteListAdapter.captureScreen((RouteManagerAct) adapter.context);
        RouteListAdapter.saveBitmap(bitmap, "sdcard/test.png");

        StringBuilder sb = new StringBuilder();
        sb.append(adapter.context.getString(R.string.str_driving_type));
        sb.append(driveType + ",");
        sb.append(adapter.context.getString(R.string.str_score));
        // A missing score appends nothing here, whereas the list row shows 100.
        sb.append((TextUtils.isEmpty(route.fraction) ? "" : route.fraction));
        sb.append(adapter.context.getString(R.string.str_this_time_has_run));
        sb.append(route.distance).append("km,");
        sb.append(adapter.context.getString(R.string.str_top_speed)).append(route.maxspeed).append("km/h,");
        sb.append(adapter.context.getString(R.string.str_average_velocity)).append(route.speed).append("km/h。掌握车辆健康，改善驾驶习惯，轻松用车养车。您也来试试？ 更多详情>>");
        sb.toString();
    }
}

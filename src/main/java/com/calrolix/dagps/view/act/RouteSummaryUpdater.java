/*
 * Runnable that fills the route summary header from one Route result, then attaches the given
 * adapter to one of the activity's list views. A null route or empty rows clear the summary
 * instead and return early. Mileage, drive time, fuel and cost are each formatted from string
 * totals, with a fallback when a total is empty.
 */
package com.calrolix.dagps.view.act;

import android.text.TextUtils;

import com.calrolix.dagps.R;
import com.calrolix.dagps.adapter.RouteListAdapter;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;

// 路线信息总页面更新线程
class RouteSummaryUpdater implements Runnable {

    final RouteManagerAct activity;
    final Route route;
    final int position;
    final RouteListAdapter adapter;

    RouteSummaryUpdater(RouteManagerAct activity, Route route, int position, RouteListAdapter adapter) {
        this.activity = activity;
        this.route = route;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (route == null || route.rows == null || route.rows.size() == 0) {
            activity.clearRouteData();
            return;
        }

        // 里程
        String difMileage = route.totalmil;
        if (!TextUtils.isEmpty(difMileage)) {
            activity.totalRouteView.setText(activity.df2.format(Double.valueOf(difMileage)) + "Km");
        } else {
            activity.totalRouteView.setText("--");
        }

        // 时间
        String timeMillisecond = route.totalDriveTime;
        if (!TextUtils.isEmpty(timeMillisecond)) {
            // totalDriveTime is read as seconds and divided into whole minutes, then split into
            // hours and minutes. For example, 7500 gives 125 minutes, shown as 2 hours 5 minutes.
            // An empty value leaves the previous text in place.
            int time = (int) (Double.parseDouble(timeMillisecond) / 60.0);
            int hour = time / 60;
            int minute = time % 60;
            if (hour != 0) {
                activity.totalTimeView.setText(hour + activity.getResources().getString(R.string.hour) +
                        minute + activity.getResources().getString(R.string.minute));
            } else {
                activity.totalTimeView.setText(minute + activity.getResources().getString(R.string.minute));
            }
        }

        // 油耗
        if (!TextUtils.isEmpty(route.totalfuel)) {
            activity.totalOilView.setText(activity.df2.format(Double.valueOf(route.totalfuel)) + "L");
            if (activity.oilPrice != 0) {
                // Cost is fuel times oil price, and a price of 0 shows dashes instead of an
                // amount.
                activity.totalMoneyView.setText(activity.df.format(Double.valueOf(route.totalfuel) * activity.oilPrice));
            } else {
                activity.totalMoneyView.setText("---");
            }
        } else {
            activity.clearRouteData();
        }

        // The modulo wraps the position onto the list views, so with 3 views position 4 uses view
        // 1.
        activity.listViews[position % activity.listViews.length].setAdapter(adapter);
    }
}

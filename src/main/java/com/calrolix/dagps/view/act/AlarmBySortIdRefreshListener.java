/*
 * Pull-to-refresh handler for the alarm list. It marks that more pages may follow, then asks the
 * presenter to query alarms that end at tomorrow's date, written as year-month-day.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.dagps.view.view.PullToRefreshListView;

import java.util.Calendar;

class AlarmBySortIdRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final AlarmBySortIdAct activity;

    AlarmBySortIdRefreshListener(AlarmBySortIdAct act) {
        this.activity = act;
    }

    @Override
    public void onRefresh() {
        activity.hasMore = true;
        Calendar calendar = Calendar.getInstance();
        // Adding one day makes the end time tomorrow, so alarms from anywhere in today fall inside
        // the range.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from zero, hence m + 1. Neither month nor day gets a leading zero.
        String etime = y + "-" + (m + 1) + "-" + d;
        activity.presenter.query(etime);
    }
}

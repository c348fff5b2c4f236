/*
 * Confirm handler for the route date picker. It keeps the date part of the picked text and rejects
 * days in the future. It then shows and caches that date, turns it into the start and end of the
 * day in milliseconds, and asks the presenter for trips in that range.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.util.Calendar;

// 点击确定之后的事件
class RouteDateConfirmListener implements DialogInterface.OnClickListener {

    final RouteManagerAct activity;

    RouteDateConfirmListener(RouteManagerAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        String strDatePicker = activity.datePicker.getDateTime();
        // Keeps the text before the first space, which is the yyyy-MM-dd part parsed on the next
        // line and split further down.
        String strDatePicker_ = strDatePicker.subSequence(0, strDatePicker.indexOf(" ")).toString();
        long sTime = AppPreferences.parseWithPattern("yyyy-MM-dd", strDatePicker_);
        // 选择的时间 大于 当前时间
        if (sTime > System.currentTimeMillis()) {
            return;
        }

        String[] strSubmit = strDatePicker_.split("-");
        activity.timeView.setText(strDatePicker_);
        activity.dataHelper.cachedValue = activity.timeView.getText().toString();

        // Calendar months start at zero, so the parsed month is lowered by one.
        activity.calendar.set(Integer.valueOf(strSubmit[0]), Integer.valueOf(strSubmit[1]) - 1, Integer.valueOf(strSubmit[2]));
        activity.calendar.set(activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        String strStartTime = String.valueOf(activity.calendar.getTimeInMillis());

        // The end time is 23:59:59 on the same day. These set calls leave the millisecond field
        // untouched, so it keeps its earlier value in both timestamps.
        activity.calendar.set(activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        String strEndTime = String.valueOf(activity.calendar.getTimeInMillis());

        activity.presenter.loadTrips(strStartTime, strEndTime);
        LogUtil.debug("tv_time_route", "strStartTime=" + strStartTime + "strEndTime=" + strEndTime);

    }
}

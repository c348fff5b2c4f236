/*
 * Handles clicks on the route manager screen: the oil price and date views open their dialogs, and
 * the add and sub date buttons move the shown date by one day and request its trips. Moving a date
 * writes pendingDate, dateParts, the time view and dataHelper.cachedValue on the activity, then
 * turns the activity's calendar into a start and end of day range in milliseconds for
 * presenter.loadTrips.
 */
package com.calrolix.dagps.view.act;

import android.text.TextUtils;
import android.view.View;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.util.Calendar;

class RouteDateClick implements View.OnClickListener {
    final RouteManagerAct activity;

    RouteDateClick(RouteManagerAct routeManagerAct) {
        activity = routeManagerAct;
    }

    @Override
    public void onClick(View v) {
        // tag and message stay empty unless a date branch breaks out of the switch; every other
        // path returns before logging.
        String tag = "";
        String message = "";

        switch (v.getId()) {
            case R.id.view_set_oil:
                activity.showOilPriceDialog();
                return;

            case R.id.tv_time_route:
                activity.showDatePicker();
                return;

            case R.id.btn_add_date:

                // Moving forward is refused once the shown date equals currentDate, unless the
                // view is empty; a refused click loads and logs nothing.
                if (TextUtils.isEmpty(activity.timeView.getText().toString()) || !activity.timeView.getText().toString().equals(activity.currentDate)) {

                    activity.pendingDate = activity.dateFormat.format(activity.getDateAfterDays(1));
                    activity.dateParts = activity.pendingDate.split("-");

                    activity.timeView.setText(activity.pendingDate);
                    activity.dataHelper.cachedValue = activity.timeView.getText().toString();

                    //--------------------设置时间间隔
                    activity.calendar.set(activity.calendar.get(Calendar.YEAR),
                            activity.calendar.get(Calendar.MONTH),
                            activity.calendar.get(Calendar.DAY_OF_MONTH),
                            0, 0, 0);
                    // set keeps the calendar's year, month and day and replaces only the time,
                    // giving 00:00:00 of that date; the millisecond field is left as it was.
                    String strStartTime = String.valueOf(activity.calendar.getTimeInMillis());

                    activity.calendar.set(activity.calendar.get(Calendar.YEAR),
                            activity.calendar.get(Calendar.MONTH),
                            activity.calendar.get(Calendar.DAY_OF_MONTH),
                            23, 59, 59);

                    // The end is 23:59:59 of the same date with the same milliseconds, so on an
                    // ordinary day the two values differ by 86399000 ms.
                    String strEndTime = String.valueOf(activity.calendar.getTimeInMillis());
                    activity.presenter.loadTrips(strStartTime, strEndTime);
                    tag = "btn_add_date";
                    message = "strStartTime=" + strStartTime + "strEndTime=" + strEndTime;
                    break;
                }
                return;

            // Moving back has no lower limit and always loads.
            case R.id.btn_sub_date:
                activity.pendingDate = activity.dateFormat.format(activity.getDateAfterDays(-1));
                activity.dateParts = activity.pendingDate.split("-");
                activity.timeView.setText(activity.pendingDate);
                activity.dataHelper.cachedValue = activity.timeView.getText().toString();
                //--------------------设置时间间隔
                activity.calendar.set(activity.calendar.get(Calendar.YEAR),
                        activity.calendar.get(Calendar.MONTH),
                        activity.calendar.get(Calendar.DAY_OF_MONTH),
                        0, 0, 0);
                String strStartTime1 = String.valueOf(activity.calendar.getTimeInMillis());

                activity.calendar.set(activity.calendar.get(Calendar.YEAR),
                        activity.calendar.get(Calendar.MONTH),
                        activity.calendar.get(Calendar.DAY_OF_MONTH),
                        23, 59, 59);

                String strEndTime1 = String.valueOf(activity.calendar.getTimeInMillis());
                activity.presenter.loadTrips(strStartTime1, strEndTime1);
                tag = "btn_sub_date";
                message = "strStartTime1=" + strStartTime1 + "strEndTime1=" + strEndTime1;
                break;

            default:
                return;
        }

        LogUtil.print(tag, message);

    }
}

/*
 * Turns swipes on a ViewPager into day changes on the route manager screen. onPageScrolled records
 * the direction in swipingForward and the offset in lastPageOffset. When the scroll starts
 * settling, onPageScrollStateChanged moves pendingDate a day forward or back, updates the shown
 * date and cached value, loads that day's trips and resets lastPageOffset to 0.
 */
package com.calrolix.dagps.view.act;

import android.support.v4.view.ViewPager;

import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.util.Calendar;

class RouteDatePageListener implements ViewPager.OnPageChangeListener {
    final RouteManagerAct activity;

    RouteDatePageListener(RouteManagerAct routeManagerAct) {
        activity = routeManagerAct;
    }

    /**
     * Page selection is not used; date changes come from the scroll callbacks.
     */
    @Override
    public void onPageSelected(int position) {
    }

    /**
     * lastPageOffset holds the previous offset. A rising offset, for example 0.2 then 0.5, sets
     * swipingForward, which onPageScrollStateChanged treats as a step forward.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset > activity.lastPageOffset) {
            activity.swipingForward = true;
        } else {
            activity.swipingForward = false;
        }
        activity.lastPageOffset = positionOffset;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A swipe settles once after release; dragging and idle states are ignored.
        if (state != ViewPager.SCROLL_STATE_SETTLING) {
            return;
        }
        // When the last offset is exactly 0, pendingDate is kept, so the current date is shown and
        // loaded again.
        if (activity.lastPageOffset != 0) {
            if (activity.swipingForward) {
                activity.pendingDate = activity.dateFormat.format(activity.getDateAfterDays(1));
            } else {
                activity.pendingDate = activity.dateFormat.format(activity.getDateAfterDays(-1));
            }
        }

        activity.dateParts = activity.pendingDate.split("-");
        activity.timeView.setText(activity.pendingDate);
        activity.dataHelper.cachedValue = activity.timeView.getText().toString();

        //--------------------设置时间间隔
        activity.calendar.set(activity.calendar.get(Calendar.YEAR),
                activity.calendar.get(Calendar.MONTH),
                activity.calendar.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);
        // The range runs from midnight to 23:59:59 of the calendar's date, built with the same two
        // set calls as RouteDateClick.
        String strStartTime1 = String.valueOf(activity.calendar.getTimeInMillis());

        activity.calendar.set(activity.calendar.get(Calendar.YEAR),
                activity.calendar.get(Calendar.MONTH),
                activity.calendar.get(Calendar.DAY_OF_MONTH),
                23, 59, 59);

        String strEndTime1 = String.valueOf(activity.calendar.getTimeInMillis());
        activity.presenter.loadTrips(strStartTime1, strEndTime1);
        LogUtil.print("btn_sub_date", "strStartTime1=" + strStartTime1 + "strEndTime1=" + strEndTime1);
        // Zeroing the offset lets the next swipe compare its direction from a fresh start.
        activity.lastPageOffset = 0;
    }
}

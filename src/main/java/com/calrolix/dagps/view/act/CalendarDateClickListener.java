/*
 * Toggles the selection of calendar days on the limit-line screen. A click on a day of the shown
 * month highlights it and adds it to the activity's days map, and a second click undoes both.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.dagps.R;
import com.calrolix.timepicker.view.KCalendar;

class CalendarDateClickListener implements KCalendar.OnCalendarClickListener{
    LimitLineAct activity;
    KCalendar calendar;

    CalendarDateClickListener(LimitLineAct activity, KCalendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onCalendarClick(int disMonth, int postOrNext, String selectDate) {
        // selectDate is read as year-month-day split on '-'; month is the part between the first
        // and last dash and day is the third part, so "Y-3-15" gives month 3 and day 15.
        int month = Integer.parseInt(selectDate.substring(selectDate.indexOf("-")+1, selectDate.lastIndexOf("-")));
        int day = Integer.parseInt(selectDate.split("-")[2]);
        // 点击相邻月份的日期时不处理
        if ((calendar.getCalendarMonth() - month == 1) || (calendar.getCalendarMonth() - month == -11)
                || (month - calendar.getCalendarMonth() == 1) || (month - calendar.getCalendarMonth() == -11)) {
            // A difference of 1 or -11 in either direction also catches neighbours across the year
            // end: with month 12 shown and month 1 clicked, 1 - 12 = -11, so the click is ignored.
            return;
        }
        // The map is keyed by the full date string, so clicking the same date toggles it back and
        // forth; the stored value is the day number.
        if (activity.days.containsKey(selectDate)) {
            calendar.removeCalendarDayBgColor(selectDate);
            activity.days.remove(selectDate);
        } else {
            calendar.setCalendarDayBgColor(selectDate, R.drawable.calendar_date_focused);
            activity.days.put(selectDate, day);
        }
    }
}

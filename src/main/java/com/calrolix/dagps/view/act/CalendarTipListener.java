package com.calrolix.dagps.view.act;

import android.widget.TextView;

import com.calrolix.timepicker.view.KCalendar;

/**
 * Shows the month the calendar turns to in the tip text view.
 */
class CalendarTipListener implements KCalendar.OnCalendarDateChangedListener{
    LimitLineAct activity;
    TextView tipText;

    CalendarTipListener(LimitLineAct activity, TextView tipText) {
        this.activity = activity;
        this.tipText = tipText;
    }

    @Override
    public void onCalendarDateChanged(int year, int month) {
        tipText.setText(year + "年" + month + "月");
    }
}

package com.calrolix.dagps.view.act;

import android.widget.TextView;

import com.calrolix.timepicker.view.KCalendar;

/**
 * Only stores the activity and the tip text view.
 */
class CalendarTipListener implements KCalendar.OnCalendarDateChangedListener{
    LimitLineAct activity;
    TextView tipText;

    CalendarTipListener(LimitLineAct activity, TextView tipText) {
        this.activity = activity;
        this.tipText = tipText;
    }
}

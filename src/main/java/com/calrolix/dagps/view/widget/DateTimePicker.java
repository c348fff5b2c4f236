package com.calrolix.dagps.view.widget;

import android.view.View;

import com.calrolix.timepicker.TimePickerView;

/**
 * The date/time wheels of the route screen's "history_trace_time_dialog" (same wheel ids as the
 * timepicker layout).
 */
public class DateTimePicker extends TimePickerView {

    public DateTimePicker(View view, boolean hasTime) {
        super(view, hasTime);
    }

    public void setDate(int year, int month, int day, int hour, int minute) {
        setTime(year, month, day, hour, minute);
    }

    /** "yyyy-MM-dd HH:mm" */
    public String getDateTime() {
        return getTime();
    }
}

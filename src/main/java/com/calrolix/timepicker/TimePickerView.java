/*
 * Fills the wheels found in a given view with numeric adapters and maps calendar values to wheel
 * positions: the year item is the year minus 1900, the month item is the zero-based month, and the
 * day item is the day minus one. setTime does all the setup and reads timeOnly, so setTimeOnly
 * must come first. A shared listener on the year and month wheels rebuilds the day wheel to fit
 * the month, and getTime reads the positions back and formats them.
 */
package com.calrolix.timepicker;

import android.view.View;

import com.calrolix.timepicker.adapter.NumericWheelAdapter;
import com.calrolix.timepicker.util.OnWheelChangedListener;
import com.calrolix.timepicker.view.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year / month / day (and hour / minute) wheels of a "timepicker" layout (ids year, month, day,
 * hour, min). Months are zero-based as in Calendar. getTime gives "yyyy-MM-dd HH:mm" with time,
 * "yyyy-MM-dd" without, "HH:mm" when only the time is picked.
 */
public class TimePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    /** Screen height in pixels; the wheel text size follows it. Set before setTime. */
    public int screenHeight;

    private final View view;
    /**
     * Fixed at construction; decides whether the hour and minute wheels show and whether getTime
     * appends the time.
     */
    private final boolean hasTime;
    private boolean timeOnly;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    public TimePickerView(View view) {
        this(view, false);
    }

    public TimePickerView(View view, boolean hasTime) {
        this.view = view;
        this.hasTime = hasTime;
    }

    public View getView() {
        return view;
    }

    public void setTimeOnly(boolean timeOnly) {
        this.timeOnly = timeOnly;
    }

    public void setDate(int year, int month, int day) {
        setTime(year, month, day, 0, 0);
    }

    public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
        setTime(year, month, day, hour, minute);
    }

    public void setTime(int year, int month, int day, int hour, int minute) {
        // Divides first in integers: 1920 px gives 19 × 3 = 57. Heights below 100 give 0, which
        // leaves the wheels' own text size.
        int textSize = screenHeight > 0 ? screenHeight / 100 * 3 : 0;

        yearWheel = (WheelView) view.findViewById(R.id.year);
        yearWheel.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
        yearWheel.setCyclic(true);
        // Positions count from 1900, e.g. 2024 is item 124.
        yearWheel.setCurrentItem(year - START_YEAR);

        monthWheel = (WheelView) view.findViewById(R.id.month);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        monthWheel.setCyclic(true);
        // The adapter shows 1 to 12, so item 0, January in Calendar, shows 01.
        monthWheel.setCurrentItem(month);

        dayWheel = (WheelView) view.findViewById(R.id.day);
        dayWheel.setCyclic(true);
        dayWheel.setAdapter(new NumericWheelAdapter(1, daysOf(year, month), "%02d"));
        dayWheel.setCurrentItem(day - 1);

        OnWheelChangedListener dayRange = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int days = daysOf(yearWheel.getCurrentItem() + START_YEAR, monthWheel.getCurrentItem());
                // Keeps the day, but pulls it back to the month's last day when it no longer
                // exists: item 30 (the 31st) moved to February 2023 becomes item 27, the 28th. The
                // index is read before the adapter is replaced.
                int current = Math.min(dayWheel.getCurrentItem(), days - 1);
                dayWheel.setAdapter(new NumericWheelAdapter(1, days, "%02d"));
                dayWheel.setCurrentItem(current);
            }
        };
        yearWheel.addChangingListener(dayRange);
        monthWheel.addChangingListener(dayRange);

        hourWheel = (WheelView) view.findViewById(R.id.hour);
        minuteWheel = (WheelView) view.findViewById(R.id.min);
        // Hour and minute wheels are optional in the layout; without them, getTime uses 00:00.
        if (hourWheel != null && minuteWheel != null) {
            hourWheel.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
            hourWheel.setCyclic(true);
            hourWheel.setCurrentItem(hour);
            minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
            minuteWheel.setCyclic(true);
            minuteWheel.setCurrentItem(minute);
            int visibility = hasTime || timeOnly ? View.VISIBLE : View.GONE;
            hourWheel.setVisibility(visibility);
            minuteWheel.setVisibility(visibility);
        }
        // The date wheels are still filled above, so the layout needs year, month and day even in
        // time-only mode.
        if (timeOnly) {
            yearWheel.setVisibility(View.GONE);
            monthWheel.setVisibility(View.GONE);
            dayWheel.setVisibility(View.GONE);
        }
        if (textSize > 0) {
            for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel}) {
                if (wheel != null) {
                    wheel.setTextSize(textSize);
                }
            }
        }
    }

    public String getSelectedTime() {
        return getTime();
    }

    public String getTime() {
        String time = hourWheel == null ? "00:00" : String.format(Locale.US, "%02d:%02d",
                hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
        if (timeOnly) {
            return time;
        }
        String date = String.format(Locale.US, "%04d-%02d-%02d", yearWheel.getCurrentItem() + START_YEAR,
                monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
        return hasTime ? date + " " + time : date;
    }

    private static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields, so only the given year and month decide the result;
        // getActualMaximum then gives that month's length, with leap years, e.g. 29 for February
        // 2024.
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}

/*
 * Builds and shows a dialog of numeric wheels for year, month, day and, if enabled, hour and
 * minute, bounded by a start and an end read with the fixed pattern. show positions the wheels
 * from a given time. It rebuilds the day wheel whenever the year or month wheel turns, so the day
 * wheel holds that month's day count. On OK it builds a Calendar from the wheel indexes, clamps it
 * into the start–end range and reports it. The setters only change fields that the next show call
 * reads, so they must be called before it.
 */
package com.calrolix.timepicker.new2017.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.calrolix.timepicker.adapter.NumericWheelAdapter;
import com.calrolix.timepicker.util.OnWheelChangedListener;
import com.calrolix.timepicker.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog of date (and time) wheels between a start and an end "yyyy-MM-dd HH:mm"; OK hands
 * the chosen moment, formatted with the date format, and its epoch milliseconds to the listener.
 */
public class CustomDatePicker {
    /**
     * Fixed pattern for the start, end and initial time strings; the caller's dateFormat only
     * shapes the text reported on OK.
     */
    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final OnDateSelectedListener listener;
    /**
     * Bounds kept from construction: the year wheel runs from the start year to the end year, and
     * OK clamps the result into this range.
     */
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private String dateFormat = PATTERN;
    private boolean showTime = true;
    /**
     * Read by wheel() while show builds the wheels, so changing it affects only dialogs shown
     * afterwards.
     */
    private boolean loop = true;

    public interface OnDateSelectedListener {
        void onDateSelected(String dateDesc, long timestamp);
    }

    public CustomDatePicker(Context context, OnDateSelectedListener listener, String startDate, String endDate) {
        this.context = context;
        this.listener = listener;
        // A null or unreadable start falls back to the epoch, and a null or unreadable end falls
        // back to the moment of construction.
        startCalendar.setTime(parse(startDate, new Date(0)));
        endCalendar.setTime(parse(endDate, new Date()));
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Shows the dialog with the wheels at the given "yyyy-MM-dd HH:mm" (the start if it cannot be
     * read).
     */
    public void show(String time) {
        Calendar selected = Calendar.getInstance();
        selected.setTime(parse(time, startCalendar.getTime()));
        final int startYear = startCalendar.get(Calendar.YEAR);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Wheel items are indexes counted from the minimum, so the year item is the offset from
        // the start year (start 2010 and selected 2012 give item 2), and the month item equals
        // Calendar's zero-based month.
        final WheelView year = wheel(layout, startYear, endCalendar.get(Calendar.YEAR), "%04d",
                selected.get(Calendar.YEAR) - startYear);
        final WheelView month = wheel(layout, 1, 12, "%02d", selected.get(Calendar.MONTH));
        // The day wheel is first sized by the selected month and is rebuilt by dayRange once the
        // year or month turns.
        final WheelView day = wheel(layout, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d",
                selected.get(Calendar.DAY_OF_MONTH) - 1);
        final WheelView hour = showTime ? wheel(layout, 0, 23, "%02d", selected.get(Calendar.HOUR_OF_DAY)) : null;
        final WheelView minute = showTime ? wheel(layout, 0, 59, "%02d", selected.get(Calendar.MINUTE)) : null;
        // Rebuilds the day wheel for the month the year and month wheels now show, keeping the day
        // index where that day still exists.
        OnWheelChangedListener dayRange = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(startYear + year.getCurrentItem(), month.getCurrentItem(), 1);
                int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                // Example: on the 31st of January (item 30), turning to February of a non-leap
                // year gives 28 days, so the item becomes min(30, 27) = 27, the 28th.
                int current = Math.min(day.getCurrentItem(), days - 1);
                day.setAdapter(new NumericWheelAdapter(1, days, "%02d"));
                day.setCurrentItem(current);
            }
        };
        // The listeners are added after the initial positioning, so setting up the wheels triggers
        // no rebuild.
        year.addChangingListener(dayRange);
        month.addChangingListener(dayRange);
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar c = Calendar.getInstance();
                        c.clear();
                        // Without time wheels, hour and minute are 0; clear() above also zeroes
                        // seconds and milliseconds.
                        c.set(startYear + year.getCurrentItem(), month.getCurrentItem(), day.getCurrentItem() + 1,
                                hour == null ? 0 : hour.getCurrentItem(), minute == null ? 0 : minute.getCurrentItem());
                        // A pick outside the range, such as a day in the start year that falls
                        // before the start date, is replaced by the nearer bound.
                        if (c.before(startCalendar)) {
                            c.setTime(startCalendar.getTime());
                        } else if (c.after(endCalendar)) {
                            c.setTime(endCalendar.getTime());
                        }
                        if (listener != null) {
                            listener.onDateSelected(new SimpleDateFormat(dateFormat, Locale.getDefault()).format(c.getTime()),
                                    c.getTimeInMillis());
                        }
                    }
                })
                .show();
    }

    private WheelView wheel(LinearLayout layout, int min, int max, String format, int current) {
        WheelView wheel = new WheelView(context);
        wheel.setAdapter(new NumericWheelAdapter(min, max, format));
        // setCyclic comes before setCurrentItem, so an out-of-range index wraps instead of being
        // clamped.
        wheel.setCyclic(loop);
        wheel.setCurrentItem(current);
        layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static Date parse(String text, Date fallback) {
        if (text == null) {
            return fallback;
        }
        // A string that fails to parse gives the fallback, as a null one does.
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return fallback;
        }
    }
}

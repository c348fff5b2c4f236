/*
 * Draws a month as a grid of 7 columns: a header row of fixed weekday labels, then six rows of
 * days starting on the Sunday on or before the 1st, with days outside the month in light grey.
 * showMonth fills three parallel arrays of 42 cells (date key, day number, in-month flag) that
 * onDraw and clickAt read by cell index, and then notifies the date-changed listener. Backgrounds
 * are drawable resource ids looked up by each cell's zero-padded date key. A GestureDetector turns
 * taps into cell clicks and mostly horizontal flings into steps of one month.
 */
package com.calrolix.timepicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A month calendar: a row of week day names over six weeks of days, the days of the months
 * before and after in grey. Days can carry a background drawable. A tap reports the day as
 * "yyyy-MM-dd"; a sideways fling shows the month before or after.
 */
public class KCalendar extends View {
    /**
     * Header labels by column; column 0 is the Sunday column that showMonth starts every row with.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Six weeks always cover a month: a 31-day month starting on Saturday puts its 30th and 31st
     * in the sixth row.
     */
    private static final int ROWS = 6;

    private int calendarYear;
    /** 1 to 12 */
    private int calendarMonth;
    /**
     * Indexed as row * 7 + col; the same index addresses all three arrays.
     */
    private final String[] cellDates = new String[ROWS * 7];
    private final int[] cellDays = new int[ROWS * 7];
    private final boolean[] cellInMonth = new boolean[ROWS * 7];
    /**
     * Keys must match the form of cellDates, e.g. 2024-03-05 and not 2024-3-5, or the background
     * is never drawn.
     */
    private final Map<String, Integer> dayBgs = new HashMap<String, Integer>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14 scaled pixels converted to pixels with the scaled density.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report taps and flings for the
                // gesture.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                clickAt(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Mostly vertical flings are left unhandled; a leftward fling (negative velocityX)
                // shows the next month, a rightward one the previous month.
                if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    nextMonth();
                } else {
                    lastMonth();
                }
                return true;
            }
        });
        Calendar today = Calendar.getInstance();
        // No listener is set yet during construction, so this first month is not reported.
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    /**
     * @param month 1 to 12
     */
    public void showMonth(int year, int month) {
        calendarYear = year;
        calendarMonth = month;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Steps back to the Sunday of the first week, since SUNDAY is 1: a 1st falling on Friday
        // (6) moves back 5 days, e.g. 1 March 2024 to 25 February.
        calendar.add(Calendar.DATE, -(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int i = 0; i < cellDates.length; i++) {
            cellDates[i] = String.format(Locale.US, "%04d-%02d-%02d", calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            cellDays[i] = calendar.get(Calendar.DAY_OF_MONTH);
            // Each cell is marked by its own date, read before the add below moves to the next
            // day.
            cellInMonth[i] = calendar.get(Calendar.MONTH) + 1 == month;
            calendar.add(Calendar.DATE, 1);
        }
        invalidate();
        if (onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(year, month);
        }
    }

    public void nextMonth() {
        // December wraps to January of the next year; lastMonth mirrors this by wrapping January
        // to December of the year before.
        if (calendarMonth == 12) {
            showMonth(calendarYear + 1, 1);
        } else {
            showMonth(calendarYear, calendarMonth + 1);
        }
    }

    public void lastMonth() {
        if (calendarMonth == 1) {
            showMonth(calendarYear - 1, 12);
        } else {
            showMonth(calendarYear, calendarMonth - 1);
        }
    }

    /** @param date "yyyy-MM-dd" */
    public void setCalendarDayBgColor(String date, int drawableRes) {
        dayBgs.put(date, drawableRes);
        invalidate();
    }

    /** Gives every date (key "yyyy-MM-dd") of the map the background. */
    public void setCalendarDaysBgColor(Map<String, Integer> days, int drawableRes) {
        // Only the map's keys are used; its values are ignored and every key gets drawableRes.
        for (String date : days.keySet()) {
            dayBgs.put(date, drawableRes);
        }
        invalidate();
    }

    public void removeCalendarDayBgColor(String date) {
        dayBgs.remove(date);
        invalidate();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        onCalendarClickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        onCalendarDateChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height asks for seven rows of width / 7, so cells come out about square, e.g. width
        // 700 gives 100 * 7 = 700.
        setMeasuredDimension(width, resolveSize(width / 7 * (ROWS + 1), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) (ROWS + 1);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this offset moves the baseline down by half the text height and
        // centres the text on the given y.
        float textOffset = -(fm.ascent + fm.descent) / 2;
        textPaint.setColor(Color.DKGRAY);
        for (int col = 0; col < 7; col++) {
            canvas.drawText(WEEK_DAYS[col], cellWidth * (col + 0.5f), cellHeight / 2 + textOffset, textPaint);
        }
        for (int i = 0; i < cellDates.length; i++) {
            // Row 0 holds the header, so day rows start at 1.
            int row = i / 7 + 1;
            int col = i % 7;
            Integer bg = dayBgs.get(cellDates[i]);
            if (bg != null) {
                // The background is drawn before the number, so the number stays on top.
                Drawable drawable = getResources().getDrawable(bg);
                drawable.setBounds((int) (cellWidth * col), (int) (cellHeight * row),
                        (int) (cellWidth * (col + 1)), (int) (cellHeight * (row + 1)));
                drawable.draw(canvas);
            }
            textPaint.setColor(cellInMonth[i] ? Color.BLACK : Color.LTGRAY);
            canvas.drawText(String.valueOf(cellDays[i]), cellWidth * (col + 0.5f),
                    cellHeight * (row + 0.5f) + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector does not consume fall through to View's default handling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void clickAt(float x, float y) {
        int col = (int) (x / (getWidth() / 7f));
        // Subtracting 1 skips the header row. A tap there gives -1 and is ignored, as is x equal
        // to the full width, which gives col 7.
        int row = (int) (y / (getHeight() / (float) (ROWS + 1))) - 1;
        if (row < 0 || row >= ROWS || col < 0 || col > 6) {
            return;
        }
        if (onCalendarClickListener != null) {
            onCalendarClickListener.onCalendarClick(row, col, cellDates[row * 7 + col]);
        }
    }
}

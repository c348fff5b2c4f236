/*
 * Singleton helper that converts millisecond timestamps to and from text, builds localized
 * countdown strings from resource labels, and compares two timestamps by local calendar day. Each
 * format or parse call builds a fresh SimpleDateFormat, which uses the default time zone.
 * getInstance lazily creates the one shared instance.
 */
package com.calrolix.timepicker.util;

import android.content.Context;

import com.calrolix.timepicker.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils2 {
    private static DateUtils2 sInstance;

    private DateUtils2() {

    }

    public static DateUtils2 getInstance() {
        if (sInstance == null) {
            sInstance = new DateUtils2();
        }
        return sInstance;
    }

    /**
     * Shifts the UTC millisecond value by the default zone's offset at that instant, then
     * integer-divides by 86,400,000 to get a local day number.
     */
    private long toLocalDay(long knownDateUTCMS) {
        TimeZone tz = TimeZone.getDefault();
        return (knownDateUTCMS + tz.getOffset(knownDateUTCMS)) / (1000 * 60 * 60 * 24);
    }

    public long parseDateTime(String timeStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        try {
            date = format.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public long parseDateTimeWithFormat(String str, String dateFormat) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        // Stays -1 when parsing throws ParseException.
        long date = -1;
        try {
            date = format.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public String formatDateTime(long timeStamp) {
        Date date = new Date(timeStamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
        return format.format(date);
    }

    public String formatTime(long timeStamp, String formatStr) {
        String timeStr = "";
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        try {
            try {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(timeStamp);
                timeStr = sdf.format(cal.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Returning from finally hands back timeStr in every case, so a formatting failure
            // yields an empty string.
            return timeStr;
        }
    }


    public String formatCountdown(Context context, long timeInterval) {
        // Each unit is the total count in that unit minus the larger units already taken. Example:
        // 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        long day = timeInterval / (24 * 60 * 60 * 1000);
        long hour = timeInterval / (60 * 60 * 1000) - day * 24;
        long minute = timeInterval / (60 * 1000) - day * 24 * 60 - hour * 60;
        long second = timeInterval / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
        long milliSecond = timeInterval - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - minute * 60 * 1000 - second * 1000;

        // Values below 10 get a leading zero.
        String strDay = day < 10 ? "0" + day : "" + day;
        String strHour = hour < 10 ? "0" + hour : "" + hour;
        String strMinute = minute < 10 ? "0" + minute : "" + minute;
        String strSecond = second < 10 ? "0" + second : "" + second;
        String strMilliSecond = milliSecond < 10 ? "0" + milliSecond : "" + milliSecond;
        strMilliSecond = milliSecond < 100 ? "0" + strMilliSecond : "" + strMilliSecond;

        // Only two units are shown, chosen by the largest nonzero one: days and hours, else hours
        // and minutes, else minutes and seconds. 90,061,000 ms yields "01", the day label, "01"
        // and the hour label.
        if (day > 0) {
            return strDay + context.getString(R.string.str_day) + strHour + context.getString(R.string.str_hour);
        } else if (hour > 0) {
            return strHour + context.getString(R.string.str_hour) + strMinute + context.getString(R.string.str_minute);
        } else {
            return strMinute + context.getString(R.string.str_minute) + strSecond + context.getString(R.string.str_second);
        }

    }

    public boolean isSameDay(long timeStamp1, long timeStamp2) {
        long interval = timeStamp1 - timeStamp2;
        // The window of under 86,400,000 ms either way is checked first. Within it, the timestamps
        // match only if toLocalDay gives both the same number.
        return interval < 86400000L && interval > -86400000L && toLocalDay(timeStamp1) == toLocalDay(timeStamp2);
    }

    public String formatDate(long timeStamp, String format) {
        Date date = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }


}

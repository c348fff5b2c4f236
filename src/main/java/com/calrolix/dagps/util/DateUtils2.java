/*
 * Converts between epoch milliseconds and fixed date texts in the device's default time zone,
 * creating a new SimpleDateFormat on each call. Each parse method starts with the current time and
 * keeps it when parsing fails. A malformed string therefore gives the moment of the call instead
 * of an error.
 */
package com.calrolix.dagps.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间日期转换工具类
 *
 */
public class DateUtils2 {

    /**
     * 解析中文格式日期为时间戳
     * @param dateStr yyyy年MM月dd日
     * @return 日期时间戳
     */
    public static long parseChineseDate(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        // Kept as the result if parsing fails, so a bad string returns the current time.
        Date date = new Date();
        try {
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 日期格式转为 string 字符串
     * @return yyyy-MM-dd
     */
    public static String formatToday(){
        Date d = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in the local time zone, e.g. digits such as 2000-01-02 for year, month and
        // day.
        return formatter.format(d);
    }

    //时间格式yyyy/MM/dd HH:mm:ss
    public static String formatDateTime(long timeStamp) {
        Date date = new Date(timeStamp);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return formatter.format(date);
    }

    //时间格式yyyy-MM-dd HH:mm
    public static long parseMinuteTime(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        try {
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    //时间格式yyyy-MM-dd\nHH:mm:ss
    public static String formatDateTimeNewline(long timeStamp) {
        Date date = new Date(timeStamp);
        // The line break inside the pattern puts the date and the time on separate lines.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
        return formatter.format(date);
    }

    //时间格式yyyy/MM/dd HH:mm:ss
    public static long parseSecondTime(String dateStr) {
        // Uses the same pattern as formatDateTime, so a text produced there parses back to the
        // same second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        try {
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }


}

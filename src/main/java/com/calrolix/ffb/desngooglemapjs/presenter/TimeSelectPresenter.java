/*
 * Builds the track-history dialogs and turns choices into {start, end} ranges in epoch
 * milliseconds for queryTrack. queryTrack requests history through HistoryRequest with
 * TrackListCallback. showHistoryDialog lists the preset options in guijiOptions. showTimeSelector
 * lists a start and an end label in timeLabels, and getGuijiTimeRange parses those labels back
 * into times. The listener objects it creates are given this presenter and reach its
 * package-private fields and dialogs.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.ffb.basemapdesn.view.adapter.TimeHistoryAdapter;
import com.calrolix.ffb.desngooglemapjs.R;
import com.calrolix.ffb.desngooglemapjs.b.TrackDataListener;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.calrolix.timepicker.TimePickerView;
import com.calrolix.timepicker.util.ScreenInfo;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.gpsconfig.HistoryRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeSelectPresenter extends BaseInfoPresenter {

    /**
     * Backs timeList with timeLabels and is replaced on each showTimeSelector call.
     */
    ArrayAdapter<String> adapter;
    /**
     * Index 0 is the start label and index 1 the end label; null until showTimeSelector runs, so
     * getGuijiTimeRange before that throws NullPointerException.
     */
    List<String> timeLabels;


    /**
     * Static and shared by all instances; the first constructor fills it with five resource
     * strings in the order below, and later instances keep that text.
     */
    public static List<String> guijiOptions = new ArrayList<>();
    TimePickerView timePicker;

    final TrackDataListener view;
    final Context presenterContext;

    public TimeSelectPresenter(Context context, TrackDataListener view) {
        super(context);
        this.presenterContext = context;
        this.view = view;
        // The size check keeps repeated construction from adding the five options again.
        if (guijiOptions.size() <= 0) {

            guijiOptions.add(context.getResources().getString(R.string.guiji_qiantian));
            guijiOptions.add(context.getResources().getString(R.string.guiji_zuotian));
            guijiOptions.add(context.getResources().getString(R.string.guiji_jintian));
            guijiOptions.add(context.getResources().getString(R.string.guiji_yixiaoshiqian));
            guijiOptions.add(context.getResources().getString(R.string.guiji_zidingyi));
        }
    }

    /**
     * Replaced by a new dialog on each showTimeSelector call.
     */
    Dialog timeDialog;

    /**
     * Created once per presenter and set on every timeList that showTimeSelector builds.
     */
    private AdapterView.OnItemClickListener itemClickListener = new HistoryTimeOptionListener(this);

    private TextView confirmButton;
    private TextView cancelButton;
    private View.OnClickListener clickListener = new HistoryTimeDialogListener(this);

    ListView historyList, timeList;

    /**
     * Each slot stays 0 while its label still equals the bare start or end string, so 0 means that
     * bound was not picked. Otherwise the label must be the bare string, one separator character,
     * a date split by '-', a space, then a time split by ':'. Parts are parsed as doubles and then
     * cast, so '08' gives 8.
     */
    final long[] getGuijiTimeRange() {
        long[] mils = new long[2];
        long timeInMillis;
        long timeInMillis2;

        String string = timeLabels.get(0);
        if (!string.equals(presenterContext.getString(R.string.guiji_start))) {
            // Skips the label plus exactly one character; without a space between date and time,
            // split[1] throws ArrayIndexOutOfBoundsException.
            String tempTime = string.substring(presenterContext.getString(R.string.guiji_start).length() + 1, string.length());
            Calendar c = Calendar.getInstance();
            String[] split = tempTime.split(" ");
            String yMd = split[0];
            String[] YMD = yMd.split("-");
            String hm = split[1];
            String[] hM = hm.split(":");

            LogUtil.log("tracktime", "\tString[0]---- " + hM[0]);
            LogUtil.log("tracktime", "\tString[1]---- " + hM[1]);
            // Calendar months are 0-based, so a month part of 3 becomes 2. Seconds and
            // milliseconds are not set and keep the values Calendar.getInstance() took from the
            // current time.
            c.set((int) (Double.parseDouble(YMD[0])), (int) (Double.parseDouble(YMD[1])) - 1, (int) (Double.parseDouble(YMD[2])), (int) (Double.parseDouble(hM[0])), (int) (Double.parseDouble(hM[1])));
            timeInMillis = c.getTimeInMillis();
            LogUtil.log("tracktimev", "mil----" + timeInMillis);

            Date date = new Date(timeInMillis);
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
            LogUtil.log("tracktime", "timeInMillisSta!!!!!!!" + format);

            mils[0] = timeInMillis;
        }

        String string2 = timeLabels.get(1);
        if (!string2.equals(presenterContext.getString(R.string.guiji_end))) {
            String tempTime2 = string2.substring(presenterContext.getString(R.string.guiji_end).length() + 1, string2.length());
            String[] split2 = tempTime2.split(" ");
            String yMd2 = split2[0];
            String hm2 = split2[1];

            String[] ymd = yMd2.split("-");
            String[] hms = hm2.split(":");

            Calendar calendarEnd = Calendar.getInstance();
            // Same conversion as the start time, including the month offset.
            calendarEnd.set((int) (Double.parseDouble(ymd[0])), (int) (Double.parseDouble(ymd[1])) - 1, (int) (Double.parseDouble(ymd[2])), (int) (Double.parseDouble(hms[0])), (int) (Double.parseDouble(hms[1])));
            timeInMillis2 = calendarEnd.getTimeInMillis();
            Date date = new Date(calendarEnd.getTimeInMillis());
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
            LogUtil.log("tracktime", "end!!!!!!!" + format);

            mils[1] = timeInMillis2;
        }
        return mils;
    }

    /**
     * Position 1 titles the picker for the end time and any other value for the start. The picker
     * opens at the current date and time. The position is handed to TimeSetClickListener for the
     * confirm button.
     */
    public void showTimePicker(final int position) {
        View timePicker_base_act_activeActivity = LayoutInflater.from(presenterContext).inflate(com.calrolix.timepicker.R.layout.timepicker, null);

        ScreenInfo.getInstance(presenterContext);
        this.timePicker = new TimePickerView(timePicker_base_act_activeActivity, true);
        this.timePicker.screenHeight = ScreenInfo.getScreenHeight();

        final Calendar calendar = Calendar.getInstance();
        int c_year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based and is passed to setTime unchanged.
        int c_month = calendar.get(Calendar.MONTH);
        int c_day = calendar.get(Calendar.DAY_OF_MONTH);
        int c_hour = calendar.get(Calendar.HOUR_OF_DAY);
        int c_minute = calendar.get(Calendar.MINUTE);
        this.timePicker.setTime(c_year, c_month, c_day, c_hour, c_minute);

        String title = presenterContext.getResources().getString(R.string.startTime_empty);
        if (position == 1) {
            title = presenterContext.getResources().getString(R.string.endTime_empty);
        }

        // Returns without showing anything when the context is a finishing Activity, so no dialog
        // is attached to a window that is going away; the picker built above is then dropped.
        if (presenterContext instanceof Activity && ((Activity) presenterContext).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(presenterContext)
                .setTitle(title)
                .setView(timePicker_base_act_activeActivity)
                .setPositiveButton(presenterContext.getResources().getString(R.string.home_queding), new TimeSetClickListener(this, position))
                .setNegativeButton(presenterContext.getResources().getString(R.string.home_quxiao), new NoOpDialogClickListener(this))
                .show();
    }

    /**
     * Both times are epoch milliseconds, and results go to TrackListCallback, not back to the
     * caller.
     */
    public void queryTrack(long timeStart, long timeEnd) {
        HistoryRequest.requestHistory(presenterContext, timeStart, timeEnd, "GOOGLE", new TrackListCallback(this));
    }

    public String describeCar(CarInfo carInfo) {
        return buildInfoText(carInfo);
    }


    /**
     * Subtracts today's elapsed hours plus 24, and the elapsed minutes, from now, but not seconds
     * or milliseconds. At 14:25:40 that is 38 h 25 min back: start is yesterday 00:00:40 and end,
     * 24 h later, is today 00:00:40.
     */
    public long[] getYesterdayRange() {
        long[] times = new long[2];
        long currentTime = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        LogUtil.log("tracktime", "h--" + h);
        LogUtil.log("tracktime", "min--" + min);
        // The int product peaks at (23 + 24) * 3,600,000 = 169,200,000, inside int range.
        long todayTime_zero = currentTime - (h + 24) * 60 * 60 * 1000 - min * 60 * 1000;


        Date date = new Date(todayTime_zero);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = format.format(date);
        LogUtil.log("tracktime", "获取昨天的开始时间---" + time);
        times[0] = todayTime_zero;

        long todayTime_end = todayTime_zero + 24 * 60 * 60 * 1000;
        times[1] = todayTime_end;

        Date date2 = new Date(todayTime_end);
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time2 = format2.format(date2);
        LogUtil.log("tracktime", "获取昨天的结束时间---" + time2);


        return times;
    }

    /**
     * Start is today's midnight from Calendar.set, whose millisecond field keeps its current value
     * (0 to 999); end is the current time.
     */
    public long[] getTodayRange() {
        long[] times = new long[2];
        long currentTime = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        c.set(year, month, day, 0, 0, 0);
        long dayTime = c.getTimeInMillis();
        Date date = new Date(dayTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = format.format(date);
        LogUtil.log("tracktime", "getDayTime---" + time);

        times[0] = dayTime;

        times[1] = currentTime;
        return times;
    }

    public long[] getLastHourRange() {
        long[] oneHour = new long[2];
        long currentTime = System.currentTimeMillis();
        // Start is 3,600,000 ms before now, and the range ends at now.
        long oneHour_start_time = currentTime - 60 * 60 * 1000;
        oneHour[0] = oneHour_start_time;

        Date date = new Date(oneHour_start_time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = format.format(date);
        LogUtil.log("tracktime", "获取一小时的日期---" + time);


        oneHour[1] = currentTime;
        return oneHour;
    }

    //获取前一天的开始和结束时间
    public long[] getPreviousDayRange() {
        long[] times = new long[2];
        long currentTime = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        LogUtil.log("tracktime", "h--" + h);
        LogUtil.log("tracktime", "min--" + min);
        // Same as getYesterdayRange shifted back another 24 hours: at 14:25:40, start is two days
        // ago at 00:00:40. The largest product, 71 * 3,600,000 = 255,600,000, still fits in an
        // int.
        long todayTime_zero = currentTime - (h + 24 + 24) * 60 * 60 * 1000 - min * 60 * 1000;


        Date date = new Date(todayTime_zero);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = format.format(date);
        LogUtil.log("tracktime", "获取前一天的时间---" + time);
        times[0] = todayTime_zero;

        long todayTime_end = todayTime_zero + 24 * 60 * 60 * 1000;
        times[1] = todayTime_end;

        Date date2 = new Date(todayTime_end);
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time2 = format2.format(date2);
        LogUtil.log("tracktime", "获取前一天的结束时间---" + time2);


        return times;
    }

    /**
     * Builds a new dialog and label list on every call, so the labels start over as the bare start
     * and end strings, and getGuijiTimeRange returns {0, 0} until they change.
     */
    public void showTimeSelector() {
        timeDialog = new Dialog(presenterContext, R.style.mydialogstyle_history);
        View dialogView = LayoutInflater.from(presenterContext).inflate(R.layout.dilaog_select_time_history_base_act, null);

        timeList = (ListView) dialogView.findViewById(R.id.listView_select_time_histoty);
        timeLabels = new ArrayList<>();

        timeLabels.add(presenterContext.getResources().getString(R.string.guiji_start));
        timeLabels.add(presenterContext.getResources().getString(R.string.guiji_end));

        adapter = new ArrayAdapter<>(presenterContext, android.R.layout.simple_list_item_1, timeLabels);
        timeList.setAdapter(adapter);
        timeList.setOnItemClickListener(itemClickListener);
        cancelButton = (TextView) dialogView.findViewById(R.id.tv_cancel_dialog_google_js);
        confirmButton = (TextView) dialogView.findViewById(R.id.tv_pos_dialog);

        // The layout is shared with showHistoryDialog, which does not make this confirm button
        // visible.
        confirmButton.setVisibility(View.VISIBLE);

        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        timeDialog.setContentView(dialogView);
        timeDialog.setCancelable(true);

        timeDialog.show();
    }

    /**
     * While non-null, it stops showHistoryDialog from building another dialog.
     */
    Dialog historyDialog;

    /**
     * Returns at once while historyDialog is non-null, so repeated calls do not stack dialogs;
     * nothing in this method sets the field back to null.
     */
    public void showHistoryDialog() {
        if (historyDialog != null)
            return;

        historyDialog = new Dialog(presenterContext, R.style.mydialogstyle_history);
        View dialogView = LayoutInflater.from(presenterContext).inflate(R.layout.dilaog_select_time_history_base_act, null);
        historyList = (ListView) dialogView.findViewById(R.id.listView_select_time_histoty);
        // The adapter gets the shared static guijiOptions list, so list positions follow the order
        // in which the constructor added the options.
        TimeHistoryAdapter adapter1 = new TimeHistoryAdapter(presenterContext, guijiOptions);
        historyList.setAdapter(adapter1);
        historyList.setOnItemClickListener(new HistoryRangeItemListener(this));
        dialogView.findViewById(R.id.tv_cancel_dialog_google_js).setOnClickListener(new CloseHistoryDialogListener(this));
        historyDialog.setContentView(dialogView);
        historyDialog.setCancelable(true);
        historyDialog.show();
        historyDialog.setOnDismissListener(new ClearHistoryOnDismissListener(this));
    }


}

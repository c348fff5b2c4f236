/*
 * Handles track-history queries. A time range comes either from the quick-range helpers, measured
 * from the current clock, or from the two labels in timeLabels, which parseTimeRange turns into
 * epoch milliseconds. checkAndQuery rejects spans over three days; otherwise queryTrack sends a
 * TravelRequest for the cached car, and MarkerListCallback receives the result. showSelectDialog,
 * showCustomDialog and showTimePicker build the dialogs, whose list and button listeners call back
 * into this presenter. parseTimeRange depends on timeLabels, which only showSelectDialog creates.
 */
package com.calrolix.dagps.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.BaiduCallback;
import com.calrolix.dagps.adapter.TimeSelectorAdapter;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.calrolix.timepicker.TimePickerView;
import com.calrolix.timepicker.util.ScreenInfo;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.gpsconfig.TravelRequest;
import com.example.ZhongxingLib.utils.CarInfoCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 轨迹历史 Presenter。
 *
 * <p>负责历史轨迹的交互逻辑：时间选择对话框（开始/结束时间）、
 * 快捷时间范围选择（前天/昨天/今天/一小时前/自定义）、
 * 查询历史轨迹、时间戳格式化。
 *
 * <p>持有两个弹窗（customDialog/selectDialog）和 TimePickerView。
 */
public class TrackHistoryPresenter extends MessagePresenter{


    final Context context6;
    final BaiduCallback dataSource;
    public TrackHistoryPresenter(Context context, BaiduCallback dataSource) {
        this.context6 = context;
        this.dataSource=dataSource;
    }
    /**
     * Cancel and confirm views of the select dialog; both are wired to clickListener.
     */
    private TextView confirmView;
    private TextView cancelView;
    ArrayAdapter<String> historyAdapter;
    Dialog customDialog;
    Dialog selectDialog;
    /**
     * Replaced on each showTimePicker call, so it always holds the picker of the dialog opened
     * last.
     */
    TimePickerView timePicker;
    /**
     * Start label at index 0 and end label at index 1; null until showSelectDialog runs.
     */
    List<String> timeLabels ;
    ListView selectList;
    ListView customList;

    /**
     * One instance serves both the select list and the quick-range list.
     */
    private AdapterView.OnItemClickListener itemClickListener =new TimeRangeItemListener(this);

    private View.OnClickListener clickListener =new DialogButtonListener(this);

    /**
     * Uses the default time zone and a new SimpleDateFormat on each call, giving year-month-day
     * with 24-hour time to the second.
     */
    String formatTime(long millisecond) {
        Date date = new Date(millisecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /** 解析时间范围 */
    final long[] parseTimeRange() {
        // Returns {start, end} in epoch milliseconds. A label of five characters or fewer is not
        // parsed, so its slot stays 0.
        String dateStart = timeLabels.get(0);
        long[] timeRange = new long[2];
        if (dateStart.length() > 5) {
            // Everything after the first five characters must read as year-month-day, a space,
            // then hour:minute, split on " ", "-" and ":" into five integers.
            String dateStarts = dateStart.substring(5, dateStart.length());
            Calendar calendar = Calendar.getInstance();
            String[] split = dateStarts.split(" ");
            String oneTime = split[0];

            String hourTime = split[1];

            String[] s = oneTime.split("-");

            String[] strings = hourTime.split(":");
            LogUtil.log("vivi", "\tString[0]---- " + strings[0]);
            LogUtil.log("vivi", "\tString[1]---- " + strings[1]);
            // Calendar months are zero-based, hence the minus one. Seconds and milliseconds are
            // not set, so they keep the values from the moment getInstance ran.
            calendar.set(Integer.valueOf(s[0]), Integer.valueOf(s[1]) - 1,
                    Integer.valueOf(s[2]), Integer.valueOf(strings[0]),
                    Integer.valueOf(strings[1]));
            final long timeInMillis = calendar.getTimeInMillis();
            LogUtil.log("viviv", "mil----" + timeInMillis);
            Date date = new Date(timeInMillis);
            LogUtil.log("vivi", "timeInMillisSta!!!!!!!"
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));

            timeRange[0] = timeInMillis;
        }
        String dateEnd = timeLabels.get((1));
        // The end label at index 1 is parsed the same way, including the retained seconds and
        // milliseconds.
        if (dateEnd.length() > 5) {
            String times = dateEnd.substring(5, dateEnd.length());
            String[] split = times.split(" ");
            String oneTimes = split[0];
            String hourTimes = split[1];
            String[] e = oneTimes.split("-");
            String[] endStr = hourTimes.split(":");
            Calendar calendars = Calendar.getInstance();
            calendars.set(Integer.valueOf(e[0]), Integer.valueOf(e[1]) - 1,
                    Integer.valueOf(e[2]), Integer.valueOf(endStr[0]),
                    Integer.valueOf(endStr[1]));
            final long timeMillis = calendars.getTimeInMillis();
            Date date11 = new Date(calendars.getTimeInMillis());
            LogUtil.log("vivi", "end!!!!!!!"
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(date11));
            timeRange[1] = timeMillis;
        }
        return timeRange;
    }
    /**
     * Opens an alert dialog holding a fresh TimePickerView preset to the current minute. Index 1
     * titles it as the end time and any other index as the start time. Confirming passes the index
     * to RouteTimeClickListener; cancelling uses NoOpDialogClickListener.
     */
    public void showTimePicker(final int index) {
        View tim = LayoutInflater.from(context6).inflate(R.layout.timepicker, null);

        // Called before getScreenHeight is read below; its return value is not kept.
        ScreenInfo.getInstance(context6);
        timePicker = new TimePickerView(tim, true);

        timePicker.screenHeight = ScreenInfo.getScreenHeight();


        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Zero-based MONTH is passed to setTime unchanged.
        int month = calendar.get(Calendar.MONTH);

        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        timePicker.setTime(year, month, day, hour, minute);
        String time = context6.getResources().getString(
                R.string.startTime_empty);
        if (index == 1) {
            time = context6.getResources().getString(R.string.endTime_empty);
        }

        AlertDialog.Builder confrimTimer = new AlertDialog.Builder(context6,
                R.style.mydialogstyle_duan_oil)
                .setTitle(time)
                .setView(tim)
                .setPositiveButton(context6.getResources().getString(R.string.home_queding),
                        new RouteTimeClickListener(this,index))
                .setNegativeButton(context6.getResources().getString(R.string.home_quxiao),
                        new NoOpDialogClickListener(this));

        confrimTimer.show();

    }

    /**
     * Does nothing when no CarInfo is cached. Otherwise it sends the car's SIM id and user name,
     * the range, the current map type and whether the BaiduCallback already has data; results
     * arrive through MarkerListCallback.
     */
    public void queryTrack(long timeStart,long timeEnd,boolean forwardGeocode){
        CarInfo car = CarInfoCache.getCarInfo(context6);
        if (car == null) {
            return;
        }
        String simNumber = car.getSim_id();
        String userName = car.getUser_name();
        String maptype = MapTypeManager.currentMapType;
        TravelRequest.requestTravel(context6,
                simNumber, userName, timeStart, timeEnd, maptype,dataSource.hasData(),forwardGeocode,new MarkerListCallback(this));


    }
    /**
     * Accepted ranges are queried with forwardGeocode true. A rejected range shows
     * str_history_choose_time_tip and starts no request.
     */
    public boolean checkAndQuery(long start,long end){
        int SEARCH_HISTORY_BEFORE_TIME =3;
        // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which fits in an int. A span of exactly three
        // days passes; one millisecond more is rejected.
        if ((end - start) > (SEARCH_HISTORY_BEFORE_TIME * 24
                * 60 * 60 * 1000)) {

            showMessage(context6,context6.getString(R.string.str_history_choose_time_tip));
            return false;
        } else {

            queryTrack(start, end, true);
        }
        return true;
    }

    /**
     * Steps back from now by the current hour plus 24 hours and by the current minutes, leaving
     * seconds in place. At 14:30:15 the range runs from yesterday 00:00:15 to today 00:00:15.
     */
    public long[] getYesterdayRange() {
        long systemTimeMill = System.currentTimeMillis();
        Calendar mCalendar = Calendar.getInstance();
        int h = mCalendar.get(Calendar.HOUR_OF_DAY);
        int min = mCalendar.get(Calendar.MINUTE);
        LogUtil.log("vivi", "h--" + h);
        LogUtil.log("vivi", "min--" + min);
        // Computed in int arithmetic before widening; the largest offset, 47 * 3,600,000 =
        // 169,200,000, stays within int range.
        long beginTime = (systemTimeMill - (h + 24) * 3600 * 1000) - (min*60*1000);
        long endTime = beginTime + 24 * 60 * 60 * 1000;
        Date da = new Date(beginTime);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        LogUtil.log("vivi", "获取昨天的开始时间---" + sd.format(da));
        long[] resultLong = new long[]{beginTime, endTime};
        Date da2 = new Date(endTime);
        SimpleDateFormat sd2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        LogUtil.log("vivi", "获取昨天的结束时间---" + sd.format(da2));
        return resultLong;
    }

    /**
     * Runs from today's midnight to the time read at the start of the call. set() clears hours,
     * minutes and seconds but not milliseconds, so the start keeps the current millisecond
     * fraction.
     */
    public long[] getTodayRange() {
        long[] resultLong = new long[2];
        long currentTime =System.currentTimeMillis();

        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        mCalendar.set(year, month, day, 0, 0, 0);
        long baseTime = mCalendar.getTimeInMillis();
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(baseTime));
        LogUtil.log("vivi", "getDayTime---" + date);
        resultLong[0] =baseTime;
        resultLong[1] =currentTime;
        return resultLong;
    }

    /**
     * The end is now and the start is 3,600,000 ms (one hour) earlier.
     */
    public long[] getLastHourRange() {
        long beginTime;
        long[] resultLong = new long[2];
        long currentTime =System.currentTimeMillis();
        beginTime=currentTime-1000*60*60;
        resultLong[0] =beginTime;
        resultLong[1] =currentTime;
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(beginTime));
        LogUtil.log("vivi", "获取一小时的日期---" + date);
        return resultLong;
    }
    /**
     * Works like getYesterdayRange with 48 hours instead of 24. At 14:30:15 it gives two days ago
     * 00:00:15 to yesterday 00:00:15. The largest offset, 71 * 3,600,000 = 255,600,000, still fits
     * in an int.
     */
    public long[] getDayBeforeYesterdayRange() {
        long systemTimeMill = System.currentTimeMillis();
        Calendar mCalendar = Calendar.getInstance();
        int h = mCalendar.get(Calendar.HOUR_OF_DAY);
        int min = mCalendar.get(Calendar.MINUTE);

        LogUtil.log("vivi", "h--" + h);
        LogUtil.log("vivi", "min--" + min);
        long beginTime = (systemTimeMill - (48 + h) * 3600 * 1000) - min*60*1000;
        long endTime = beginTime + 24 * 60 * 60 * 1000;
        Date da = new Date(beginTime);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        LogUtil.log("vivi", "获取前一天的时间---" + sd.format(da));
        long[] resultLong = new long[]{beginTime, endTime};
        Date da2 = new Date(endTime);
        SimpleDateFormat sd2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        LogUtil.log("vivi", "获取前一天的结束时间---" + sd.format(da2));
        return resultLong;
    }
    /**
     * Builds a new dialog on every call and resets timeLabels to the start and end placeholders,
     * discarding earlier picks. The list, the shared item listener and both buttons are wired
     * before show().
     */
    public void showSelectDialog() {
        selectDialog=new Dialog(context6,R.style.mydialogstyle_history);
        View view  = LayoutInflater.from(context6).inflate(
                R.layout.dilaog_select_time_history_act, null);
        selectList = (ListView) view.findViewById(R.id.listView_select_time_histoty);
        timeLabels = new ArrayList<String>();
        timeLabels.add(context6.getResources().getString(R.string.guiji_start));
        timeLabels.add(context6.getResources().getString(R.string.guiji_end));
        historyAdapter = new ArrayAdapter<String>(context6,
                android.R.layout.simple_list_item_1, timeLabels);

        selectList.setAdapter(historyAdapter);
        selectList.setOnItemClickListener(itemClickListener);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel_dialog);
        confirmView = (TextView) view.findViewById(R.id.tv_pos_dialog);
        // The confirm view is made visible only here; the quick-range dialog, built from the same
        // layout, leaves it as inflated.
        confirmView.setVisibility(View.VISIBLE);
        cancelView.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);
        selectDialog.setContentView(view);
        selectDialog.setCancelable(true);
        selectDialog.show();
    }
    /**
     * Returns at once while customDialog is non-null, so the dialog is built only while that field
     * is null.
     */
    public void showCustomDialog() {
        if(customDialog!=null){
            return;
        }
        customDialog=new Dialog(context6,R.style.mydialogstyle_history);
        View view = LayoutInflater.from(context6).inflate(
                R.layout.dilaog_select_time_history_act, null);
        customList = (ListView) view.findViewById(R.id.listView_select_time_histoty);
        List<String> adapterStrings = new ArrayList<String>();

        // Positions 0 to 4 follow the order in which these five labels are added; that position is
        // what the shared itemClickListener receives.
        adapterStrings.add(context6.getResources().getString(R.string.guiji_qiantian));
        adapterStrings.add(context6.getResources().getString(R.string.guiji_zuotian));
        adapterStrings.add(context6.getResources().getString(R.string.guiji_jintian));
        adapterStrings
                .add(context6.getResources().getString(R.string.guiji_yixiaoshiqian));
        adapterStrings.add(context6.getResources().getString(R.string.guiji_zidingyi));

        TimeSelectorAdapter customAdapter = new TimeSelectorAdapter(
                context6, adapterStrings);
        customList.setAdapter(customAdapter);
        customList.setOnItemClickListener(itemClickListener);
        // Only the cancel view is wired in this dialog, to a DismissClickListener.
        view.findViewById(R.id.tv_cancel_dialog).setOnClickListener(new DismissClickListener(this));
        customDialog.setContentView(view);
        customDialog.setCancelable(true);
        customDialog.show();
        // Attached after show(), so it covers any later dismissal of this dialog.
        customDialog.setOnDismissListener(new DialogDismissListener(this));
    }
}

/*
 * Lets the user pick a time span of a car's track history and requests it. showQuickDialog lists
 * the preset labels in TIME_OPTIONS, and TrackRangeItemListener turns a tap into a start/end pair
 * from one of the get...Range methods and passes it to queryRange, or opens showCustomDialog for a
 * free choice. In the custom dialog, TimeOptionClickListener opens showTimePicker for each row,
 * and TimeDialogClickListener reads getPickedRange on confirm. queryRange enforces the span limit,
 * and queryTrack sends the request with the cached car's identifiers. The dialogs and lists live
 * in package-visible fields that the listener classes read and reset.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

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
import com.calrolix.ffb.desngooglemapjs.b.CarInfoListener;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.calrolix.timepicker.TimePickerView;
import com.calrolix.timepicker.util.DateUtils2;
import com.calrolix.timepicker.util.ScreenInfo;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.gpsconfig.TravelRequest;
import com.example.ZhongxingLib.utils.CarInfoCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrackHistoryPresenter
        extends MessagePresenter {
    /**
     * Shared by every instance and filled only while empty, from the resources of the first
     * context that gets here. TrackRangeItemListener reads it by tapped position, so its order
     * must match the preset rows.
     */
    public static List<String> TIME_OPTIONS = new ArrayList<>();
    ArrayAdapter<String> timeAdapter;
    private TextView cancelButton;
    final Context context;
    /**
     * Non-null while the preset dialog is up; showQuickDialog uses it as a guard and
     * ClearOnDismissListener resets it.
     */
    Dialog optionDialog;
    ListView optionList;
    private TextView posButton;
    /**
     * Replaced on every showCustomDialog call and dismissed by TimeDialogClickListener.
     */
    Dialog timeDialog;
    ListView timeList;
    private AdapterView.OnItemClickListener timeListListener;
    /**
     * Rows of the custom dialog, with index 0 for the start and index 1 for the end.
     * getPickedRange parses a time out of each row.
     */
    List<String> timeValues;
    /**
     * Picker built by the latest showTimePicker call; each call replaces it.
     */
    TimePickerView timePicker;
    final CarInfoListener trackModel;

    /**
     * Both listeners are created once here and reused by every later showCustomDialog call.
     */
    public TrackHistoryPresenter(Context context, CarInfoListener carinfolistener) {
        timeListListener = new TimeOptionClickListener(this);
        timeDialogListener = new TimeDialogClickListener(this);
        this.context = context;
        trackModel = carinfolistener;
        // The size guard stops repeat constructions from appending the five labels again.
        if (TIME_OPTIONS.size() <= 0) {
            TIME_OPTIONS.add(context.getResources().getString(R.string.guiji_qiantian));
            TIME_OPTIONS.add(context.getResources().getString(R.string.guiji_zuotian));
            TIME_OPTIONS.add(context.getResources().getString(R.string.guiji_jintian));
            TIME_OPTIONS.add(context.getResources().getString(R.string.guiji_yixiaoshiqian));
            TIME_OPTIONS.add(context.getResources().getString(R.string.guiji_zidingyi));
        }
    }

    /**
     * Returns {start, end} in epoch milliseconds, parsed from timeValues rows 0 and 1 with the
     * "yyyy-MM-dd HH:mm" format. A row of five characters or fewer counts as unset and leaves its
     * slot at 0, which TimeDialogClickListener reports as a missing time. A longer row must
     * contain a time in that pattern, or extractTime throws.
     */
    final long[] getPickedRange() {
        String s = timeValues.get(0);
        long al[] = new long[2];
        if (s.length() > 5) {
            s = extractTime(s);
            long l = DateUtils2.getInstance().parseDateTimeWithFormat(s, "yyyy-MM-dd HH:mm");
            Date date = new Date(l);
            LogUtil.log("dev", (new StringBuilder()).append("s=").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)).toString());
            al[0] = l;
        }
        s = timeValues.get(1);
        if (s.length() > 5) {
            s = extractTime(s);
            long l1 = DateUtils2.getInstance().parseDateTimeWithFormat(s, "yyyy-MM-dd HH:mm");
            Date date1 = new Date(l1);
            LogUtil.log("dev", (new StringBuilder()).append("e=").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date1)).toString());
            al[1] = l1;
        }
        return al;
    }

    private View.OnClickListener timeDialogListener;

    /**
     * Returns the first substring of the form four digits, dash, two digits, dash, two digits,
     * space, two digits, colon, two digits, so any label text around it is dropped. With no match,
     * s1 stays null and the final toString throws NullPointerException.
     */
    public String extractTime(String s) {
        String s1 = null;
        Matcher matcher;
        matcher = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}").matcher(s);
        if (matcher.find())
            s1 = matcher.group(0);
        return s1.toString();
    }

    /**
     * Inflates a fresh picker set to the current local minute and shows it in an AlertDialog. The
     * dialog title is startTime_empty for i of 0 and endTime_empty for 1. The confirm button gets
     * a DialogConfirmListener carrying i, and the cancel button gets a DialogCancelListener.
     */
    public void showTimePicker(int i) {
        View view = LayoutInflater.from(context).inflate(com.calrolix.timepicker.R.layout.timepicker, null);
        // The returned instance is discarded; the call runs before the static getScreenHeight read
        // below.
        ScreenInfo.getInstance(context);
        timePicker = new TimePickerView(view, true);
        timePicker.screenHeight = ScreenInfo.getScreenHeight();
        Calendar calendar = Calendar.getInstance();
        int j = calendar.get(Calendar.YEAR);
        int k = calendar.get(Calendar.MONTH);
        int l = calendar.get(Calendar.DAY_OF_MONTH);
        int i1 = calendar.get(Calendar.HOUR_OF_DAY);
        int j1 = calendar.get(Calendar.MINUTE);
        // Calendar.MONTH is zero-based and is passed to setTime unchanged.
        timePicker.setTime(j, k, l, i1, j1);
        String s = context.getResources().getString(R.string.startTime_empty);
        if (i == 1)
            s = context.getResources().getString(R.string.endTime_empty);
        (new AlertDialog.Builder(context, R.style.mydialogstyle_duan_oil)).setTitle(s).setView(view).setPositiveButton(context.getResources().getString(R.string.home_queding), new DialogConfirmListener(this, i)).setNegativeButton(context.getResources().getString(R.string.home_quxiao), new DialogCancelListener(this)).show();
    }

    // Ranges longer than three days are rejected with a hint.
    public boolean queryRange(long l, long l1) {
        // The span is end minus start, and only a span strictly above the limit is rejected.
        // Exactly 259,200,000 ms passes, and an end before the start gives a negative span that
        // also passes.
        if (l1 - l > 259200000L) {
            postMessage(context, context.getString(R.string.str_history_choose_time_tip));
            return false;
        } else {
            queryTrack(l, l1, true);
            return true;
        }
    }

    /**
     * Requests the span for the cached car, using its sim id and user name, "GOOGLE", a fixed true
     * and the caller's flag. Results go to a CarTrackCallback bound to this presenter. With no
     * cached CarInfo it returns without sending anything or telling the user.
     */
    public void queryTrack(long l, long l1, boolean flag) {
        CarInfo carinfo = CarInfoCache.getCarInfo(context);
        if (carinfo == null)
            return;
        else {
            String s = carinfo.getSim_id();
            String s1 = carinfo.getUser_name();
            TravelRequest.requestTravel(context, s, s1, l, l1, "GOOGLE", true, flag, new CarTrackCallback(this));
            return;
        }
    }

    /**
     * The start is now minus (hour + 24) hours and minute minutes, which lands on yesterday's
     * midnight but keeps the current seconds and milliseconds. The end is start plus 0x5265c00 ms,
     * which is 86,400,000 ms or 24 hours. For example, at 14:35:20 the range runs from yesterday
     * 00:00:20 to today 00:00:20.
     */
    public long[] getYesterdayRange() {
        long l = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int i = calendar.get(Calendar.HOUR_OF_DAY);
        int j = calendar.get(Calendar.MINUTE);
        Date date;
        SimpleDateFormat simpledateformat;
        long l2;
        LogUtil.log("dev", (new StringBuilder()).append("h--").append(i).toString());
        LogUtil.log("dev", (new StringBuilder()).append("min--").append(j).toString());
        // The long cast on the first factor keeps the product in long arithmetic.
        l2 = (long) (i + 24) * 3600 * 1000;
        l = l - l2 - (long) j * 60 * 1000;
        date = new Date(l);
        simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        LogUtil.log("dev", (new StringBuilder()).append("\u83B7\u53D6\u6628\u5929\u7684\u5F00\u59CB\u65F6\u95F4---").append(simpledateformat.format(date)).toString());
        long al[] = new long[2];
        al[0] = l;
        al[1] = 0x5265c00L + l;
        Date date1 = new Date(al[1]);
        new SimpleDateFormat("yyyy-MM-dd HH:mm");
        LogUtil.log("dev", (new StringBuilder()).append("\u83B7\u53D6\u6628\u5929\u7684\u7ED3\u675F\u65F6\u95F4---").append(simpledateformat.format(date1)).toString());
        return al;
    }

    /**
     * The start is today's local midnight: set() zeroes hour, minute and second but not
     * MILLISECOND, so the start keeps the current millisecond part. The end is the moment read
     * from System.currentTimeMillis.
     */
    public long[] getTodayRange() {
        long al[] = new long[2];
        long l = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        long l1 = calendar.getTimeInMillis();
        Date date = new Date(l1);
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        LogUtil.log("dev", (new StringBuilder()).append("getDayTime---").append(simpledateformat.format(date)).toString());
        al[0] = l1;
        al[1] = l;
        return al;
    }

    /**
     * The start is now minus 0x36ee80 ms, which is 3,600,000 ms or one hour. The end is now.
     */
    public long[] getLastHourRange() {
        long al[] = new long[2];
        long l = System.currentTimeMillis();
        al[0] = l - 0x36ee80L;
        al[1] = l;
        LogUtil.log("dev", (new StringBuilder()).append("\u83B7\u53D6\u4E00\u5C0F\u65F6\u7684\u65E5\u671F---").append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(al[0]))).toString());
        return al;
    }

    /**
     * Uses the same arithmetic as getYesterdayRange with 48 instead of 24 hours. The start is the
     * midnight two days back, plus the current seconds, and the end is 24 hours after it.
     */
    public long[] getDayBeforeYesterdayRange() {
        long l = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int i = calendar.get(Calendar.HOUR_OF_DAY);
        int j = calendar.get(Calendar.MINUTE);
        Date date;
        SimpleDateFormat simpledateformat;
        long l2;
        LogUtil.log("dev", (new StringBuilder()).append("h--").append(i).toString());
        LogUtil.log("dev", (new StringBuilder()).append("min--").append(j).toString());
        l2 = (long) (i + 48) * 3600 * 1000;
        l = l - l2 - (long) j * 60 * 1000;
        date = new Date(l);
        simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        LogUtil.log("dev", (new StringBuilder()).append("\u83B7\u53D6\u524D\u4E00\u5929\u7684\u65F6\u95F4---").append(simpledateformat.format(date)).toString());
        long al[] = new long[2];
        al[0] = l;
        al[1] = 0x5265c00L + l;
        Date date1 = new Date(al[1]);
        new SimpleDateFormat("yyyy-MM-dd HH:mm");
        LogUtil.log("dev", (new StringBuilder()).append("\u83B7\u53D6\u524D\u4E00\u5929\u7684\u7ED3\u675F\u65F6\u95F4---").append(simpledateformat.format(date1)).toString());
        return al;
    }

    /**
     * Builds a new range dialog on each call, with no check for one already showing. timeValues
     * restarts from the guiji_start and guiji_end labels, and the adapter is bound to that same
     * list, so later edits to it show once the adapter is notified.
     */
    public void showCustomDialog() {
        timeDialog = new Dialog(context, R.style.mydialogstyle_history);
        View view = LayoutInflater.from(context).inflate(R.layout.dilaog_select_time_history_base_act, null);
        timeList = (ListView) view.findViewById(R.id.listView_select_time_histoty);
        timeValues = new ArrayList<>();
        timeValues.add(context.getResources().getString(R.string.guiji_start));
        timeValues.add(context.getResources().getString(R.string.guiji_end));
        timeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, timeValues);
        timeList.setAdapter(timeAdapter);
        timeList.setOnItemClickListener(timeListListener);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel_dialog_google_js);
        posButton = (TextView) view.findViewById(R.id.tv_pos_dialog);
        // showQuickDialog inflates the same layout and does not touch this view's visibility; here
        // it is set to visible explicitly.
        posButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(timeDialogListener);
        posButton.setOnClickListener(timeDialogListener);
        timeDialog.setContentView(view);
        timeDialog.setCancelable(true);
        timeDialog.show();
    }

    /**
     * Shows the preset list only while optionDialog is null. ClearOnDismissListener, attached
     * after show(), clears the field on dismiss so the next call can open it again.
     */
    public void showQuickDialog() {
        if (optionDialog != null)
            return;
        optionDialog = new Dialog(context, R.style.mydialogstyle_history);
        View view = LayoutInflater.from(context).inflate(R.layout.dilaog_select_time_history_base_act, null);
        optionList = (ListView) view.findViewById(R.id.listView_select_time_histoty);
        TimeHistoryAdapter timehistoryadapter = new TimeHistoryAdapter(context, TIME_OPTIONS);
        optionList.setAdapter(timehistoryadapter);
        // TrackRangeItemListener reads TIME_OPTIONS by the clicked position, so it relies on this
        // adapter's rows following that list's order.
        optionList.setOnItemClickListener(new TrackRangeItemListener(this));
        view.findViewById(R.id.tv_cancel_dialog_google_js).setOnClickListener(new CloseDialogListener(this));
        optionDialog.setContentView(view);
        optionDialog.setCancelable(true);
        optionDialog.show();
        optionDialog.setOnDismissListener(new ClearOnDismissListener(this));
    }


}

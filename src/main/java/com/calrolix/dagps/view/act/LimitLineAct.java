/*
 * Shows the current month in a KCalendar and highlights restricted days, chosen by the intent
 * extras isTailNumber and number as odd/even days or days ending in one digit. The confirm click
 * (onSendClick) joins those days into a zero-padded, comma-separated list and sends it as a
 * VEHICLERESTRICTION command. Static helpers, driven from other screens, show the mode-choice
 * dialog and a numeric input dialog and send a SPEEDLIMIT command. The static dialog fields hold
 * only the most recently shown dialog.
 */
package com.calrolix.dagps.view.act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.dagps.R;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.view.adapter.TimeHistoryAdapter;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.carcloud.CommandApi;
import com.calrolix.timepicker.view.KCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LimitLineAct extends BaseActMotionFinish {

	/**
	 * Replaced on every showSpeedLimitDialog call.
	 */
	private static AlertDialog.Builder builder;
	String selectDate = null;
	/**
	 * Keys are "yyyy-MM-dd" and values are day numbers. The TreeMap keeps the keys in date order,
	 * which onSendClick relies on. getStartEnd adds to this map and never clears it.
	 */
	TreeMap<String, Integer> days = new TreeMap<String, Integer>();

	/**
	 * Walks from day 1 to the last day of the current month. In parity mode a day is kept when day
	 * % 2 equals number, so number 1 gives 1, 3, 5 and so on, and 0 gives the even days. In tail
	 * mode the day's last digit must equal number, so with number 7 the day "17" is kept.
	 */
	private TreeMap<String, Integer> getStartEnd(boolean isTailNumber, int number) {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Counts the days in this month, for example 30 for April, so the loop visits each day
		// once.
		int nextCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < nextCount; i++) {
			Date date = calendar.getTime();
			if (!isTailNumber && calendar.get(Calendar.DATE) % 2 == number) {
				LogUtil.log("start1===" + (i + 1), sdf.format(date));
				days.put(sdf.format(date), calendar.get(Calendar.DATE));
			} else {
				if (isTailNumber) {
					// Takes the second character of the two-digit day, so "05" yields "5" and "20"
					// yields "0".
					String s = sdf.format(date).split("-")[2].substring(1, 2);
					if ((int) Double.parseDouble(s) == number) {
						LogUtil.log("start1===" + (i + 1), sdf.format(date));
						days.put(sdf.format(date), calendar.get(Calendar.DATE));
					}
				}
			}
			// Moves to the next day after the check, so the next loop pass formats the following
			// date.
			calendar.add(Calendar.DATE, 1);
		}
		// Returns the shared field itself, not a copy.
		return days;
	}

	static Dialog timeDialog;
	private static ListView timeListView;
	private static TextView cancelText;

	/**
	 * One layout serves both modes. Tail-number mode changes the title and hides the km/h unit.
	 * The input is restricted to digits, and the positive button passes the field and the mode to
	 * LimitLineInputDialogListener.
	 */
	public static void showSpeedLimitDialog(boolean isTailNumber, Context context) {
		builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		View view1 = LayoutInflater.from(context).inflate(R.layout.dilog_limit_line_speed, null);
		TextView danWei = (TextView) view1.findViewById(R.id.tv_danwei);
		TextView tileView = (TextView) view1.findViewById(R.id.tv_tile);
		if (isTailNumber) {
			tileView.setText(context.getString(R.string.str_car_num));
			danWei.setVisibility(View.GONE);
		} else {
			tileView.setText(context.getString(R.string.str_speed));
			danWei.setText(R.string.km_h);
			danWei.setVisibility(View.VISIBLE);
		}
		builder.setView(view1);
		final EditText speed = (EditText)view1.findViewById(R.id.et_oil_price);
		speed.setHint("");
		speed.setInputType(InputType.TYPE_CLASS_NUMBER);
		builder.setPositiveButton(R.string.home_queding, new LimitLineInputDialogListener(speed, isTailNumber, context));
		builder.setNegativeButton(R.string.home_quxiao, new EmptyDialogListener());
		builder.create();
		speed.getText().clear();
		builder.show();
	}

	/**
	 * Values above 999 show a toast and send nothing, so 1000 is rejected and 999 is sent as
	 * "999".
	 */
	static void sendSpeedLimit(final int speed,Context context) {
		if (speed > 999) {
			Toast.makeText(context,context.getString(R.string.str_please_speed), Toast.LENGTH_LONG).show();
			return;
		}
		// Sends the speed as text with the logged-in user value and the same fixed parameter that
		// sendRestriction uses.
		CommandApi.sendCommand(context, AppPreferences.getUserValue(context), "SPEEDLIMIT", "" + speed, "123456", new ContextSendCallback(context));
	}

	private void initCalendar(boolean isTailNumber, int number) {
		TextView month_tv = (TextView) findViewById(R.id.popupwindow_calendar_month);
		final KCalendar calendar = (KCalendar) findViewById(R.id.popupwindow_calendar);
		Button bt_enter = (Button) findViewById(R.id.popupwindow_calendar_bt_enter);
		month_tv.setText(calendar.getCalendarYear()+"年"+calendar.getCalendarMonth()+"月");

		// selectDate is split at its first and last '-': the year is the text before the first,
		// the month is the text between them, and that month is shown and its day highlighted.
		if (selectDate != null) {
			int year = Integer.parseInt(selectDate.substring(0, selectDate.indexOf("-")));//获得年份
			int month = Integer.parseInt(selectDate.substring(selectDate.indexOf("-") + 1, selectDate.lastIndexOf("-")));//获得月份
			month_tv.setText(year + "年" + month + "月");
			calendar.showMonth(year,month);
			calendar.setCalendarDayBgColor(selectDate, R.drawable.calendar_date_focused);
		}

		// Runs after any selectDate handling and marks every day that getStartEnd computed.
		calendar.setCalendarDaysBgColor(getStartEnd(isTailNumber, number), R.drawable.calendar_date_focused);

		calendar.setOnCalendarClickListener(new CalendarDateClickListener(this, calendar));

		calendar.setOnCalendarDateChangedListener(new CalendarTipListener(this, month_tv));

		bt_enter.setOnClickListener(new LimitLineSummaryClickListener(this));
	}

	/**
	 * Lists four mode entries in a fixed order, so LimitLineDialogItemClickListener receives them
	 * as positions 0 to 3.
	 */
	public static void showTimeSelectDialog(Context context) {

		timeDialog = new Dialog(context, R.style.mydialogstyle_history);
		View view1 = LayoutInflater.from(context).inflate(R.layout.dilaog_select_time_limit_line_act, null);
		timeListView = (ListView) view1.findViewById(R.id.listView_select_time_histoty);
		TextView title = (TextView) view1.findViewById(R.id.title);
		title.setText(context.getResources().getString(R.string.str_moshi));
		List<String> list = new ArrayList<String>();
		list.add(context.getResources().getString(R.string.str_danhao));
		list.add(context.getResources().getString(R.string.str_shuanghao));
		list.add(context.getResources().getString(R.string.str_weihao));
		list.add(context.getResources().getString(R.string.guiji_zidingyi));
		TimeHistoryAdapter adapter = new TimeHistoryAdapter(context, list);
		timeListView.setAdapter(adapter);
		timeListView.setOnItemClickListener(new LimitLineDialogItemClickListener(context));

		cancelText = (TextView) view1.findViewById(R.id.tv_cancel_dialog);
		cancelText.setOnClickListener(new LimitLineDismissListener());
		timeDialog.setContentView(view1);
		// The back key and outside taps cannot close the dialog; only the cancel text does.
		timeDialog.setCancelable(false);
		timeDialog.show();
	}

	private void sendRestriction(String day) {
		CommandApi.sendCommand(LimitLineAct.this, AppPreferences.getUserValue(LimitLineAct.this), "VEHICLERESTRICTION", "" + day, "123456", new LimitLineSendCallback(LimitLineAct.this));
	}

	/**
	 * Builds the day list in date order, padding one-digit days, so days 1, 3 and 5 become
	 * "01,03,05". j counts entries so that no comma follows the last one, and an empty map sends
	 * "".
	 */
	@Override
	public void onSendClick(int i) {
		int j = 0;
		String result = "";
		for (Map.Entry<String, Integer> entry : days.entrySet()) {
			result  += String.valueOf(entry.getValue()).length()==1? "0"+String.valueOf(entry.getValue()):String.valueOf(entry.getValue());
			if(days.size()-1!=j){
				result +=",";
			}
			j++;
		}
		sendRestriction(result);
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setContentLayout(R.layout.popupwindow_calendar);
		Intent intent = getIntent();
		// Without extras this means parity mode with number 1, which highlights the odd days.
		initCalendar(intent.getBooleanExtra("isTailNumber",false),intent.getIntExtra("number",1));
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initViews() {
		setTitleText(getString(R.string.main_cheliangxianxing));
		getRightButton().setText(getString(R.string.str_ok));
	}


}

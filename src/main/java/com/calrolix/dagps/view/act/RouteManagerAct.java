/*
 * Trip-management screen that shows one day's routes with totals for distance, fuel, cost and
 * time, on a pager whose positions map onto four page lists. Setup runs through onInit, then
 * initViews (preferences, formatters, calendar, views), then bindListeners. bindListeners wires
 * the date controls to RouteDateClick and the pager to RouteDatePageListener, and creates the
 * TripPresenter. Results come back through showHome, showRoute and clearRoutes. showRoute builds
 * an adapter and hands it, with the pager position, to RouteSummaryUpdater on the UI thread. The
 * text in timeView is the record of the selected day that the date picker reads back.
 */
package com.calrolix.dagps.view.act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.dagps.BaseAct;
import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.LoadedView;
import com.calrolix.dagps.callback2.RouteView;
import com.calrolix.dagps.adapter.BannerPagerAdapter;
import com.calrolix.dagps.adapter.RouteListAdapter;
import com.calrolix.dagps.presenter.TripPresenter;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.util.DateUtils2;
import com.calrolix.dagps.view.view.RoutePager;
import com.calrolix.timepicker.util.ScreenInfo;
import com.calrolix.dagps.view.widget.DateTimePicker;
import com.example.ZhongxingLib.entity.cloudsmarttrip.HomeData;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RouteManagerAct extends BaseAct implements RouteView, LoadedView {
	private ImageView addDateButton, subDateButton;
	private LinearLayout oilSetLayout;
	String currentDate;
	TextView timeView, totalOilView, totalMoneyView, totalTimeView, totalRouteView;
	/**
	 * The four page lists in pager order; a pager position picks one of them by position modulo 4.
	 */
	ListView[] listViews;
	String[] dateParts;
	SimpleDateFormat dateFormat;
	Calendar calendar;
	DateTimePicker datePicker;
	String pendingDate;
	Route route;
	TripPresenter presenter;
	private RoutePager routePager;
	DecimalFormat df;
	DecimalFormat df2;
	EditText oilPriceInput;
	private ListView routeListPage1;
	private ListView routeListPage2;
	private ListView routeListPage3;
	private ListView routeListPage4;
	private AlertDialog.Builder dialog;
	boolean swipingForward = false;

	private ViewPager.OnPageChangeListener pageChangeListener = new RouteDatePageListener(this);

	private View.OnClickListener clickListener = new RouteDateClick(this);

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setContentLayout(R.layout.act_route_manager);
	}

	@Override
	public void onLoaded() {

	}

	@Override
	public void onProgress(int progress) {

	}

	@Override
	public void initViews() {
		SharedPreferences pref = getSharedPreferences("route", Context.MODE_PRIVATE);


		setTitleText(getResources().getString(
				R.string.home_xingchengguanli));
		// The tip dialog shows only once: the flag defaults to true, is written false right after
		// showing, and commit stores it synchronously.
		if(pref.getBoolean("isFirst",true)){
			showTipDialog();
			SharedPreferences.Editor edit =pref.edit();
			edit.putBoolean("isFirst",false);
			edit.commit();
		}

		dataHelper = AppPreferences.getInstance();
		// oilPrice is the value shown in the oil-price dialog until showHome delivers home data.
		oilPrice = Double.valueOf(AppPreferences.getOilPrice(this));
		// For example, 3.456 formats as 3.46 with df and as 3.5 with df2.
		df = new DecimalFormat("0.00");
		df2 = new DecimalFormat("0.0");

		// The calendar starts at the current moment and is only moved by getDateAfterDays, so
		// every shift builds on the previous one.
		calendar = Calendar.getInstance();
		// The day bounds are set field by field, which leaves the milliseconds as they are.
		calendar.set(Calendar.MILLISECOND, 0);
		// Used by showDatePicker to turn a parsed date back into year-month-day text that can be
		// split on dashes.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		currentDate = DateUtils2.formatToday();

		routePager = (RoutePager) findViewById(R.id.viewpager_route);
		subDateButton = (ImageView) findViewById(R.id.btn_sub_date);
		addDateButton = (ImageView) findViewById(R.id.btn_add_date);
		timeView = (TextView) findViewById(R.id.tv_time_route);
		timeView.setText(currentDate);
		// The starting date text is also copied into the shared AppPreferences instance.
		dataHelper.cachedValue = timeView.getText().toString();
		totalRouteView = (TextView) findViewById(R.id.tv_total_route);
		totalOilView = (TextView) findViewById(R.id.tv_total_use_oil);
		totalTimeView = (TextView) findViewById(R.id.tv_total_time);
		oilSetLayout = (LinearLayout) findViewById(R.id.view_set_oil);
		totalMoneyView = (TextView) findViewById(R.id.tv_total_moneny);

		// Runs after routePager is found, since setupPager sets its adapter and position.
		setupPager();

	}

	public void setupPager() {

		List<View> views = new ArrayList<>();
		LayoutInflater inflate = LayoutInflater.from(this);
		View view1 = inflate.inflate(R.layout.route_pager1, null);
		View view2 = inflate.inflate(R.layout.route_pager2, null);
		View view3 = inflate.inflate(R.layout.route_pager3, null);
		View view4 = inflate.inflate(R.layout.route_pager4, null);
		views.add(view1);
		views.add(view2);
		views.add(view3);
		views.add(view4);

		routeListPage1 = (ListView) view1.findViewById(R.id.listView_route1);
		routeListPage2 = (ListView) view2.findViewById(R.id.listView_route2);
		routeListPage3 = (ListView) view3.findViewById(R.id.listView_route3);
		routeListPage4 = (ListView) view4.findViewById(R.id.listView_route4);

		// Each page shows its own placeholder view whenever its list has no rows.
		routeListPage1.setEmptyView(view1.findViewById(R.id.view_item_route));
		routeListPage2.setEmptyView(view2.findViewById(R.id.view_item_route));
		routeListPage3.setEmptyView(view3.findViewById(R.id.view_item_route));
		routeListPage4.setEmptyView(view4.findViewById(R.id.view_item_route));

		listViews = new ListView[] { routeListPage1, routeListPage2,
				routeListPage3, routeListPage4 };

		BannerPagerAdapter adapter = new BannerPagerAdapter(views);

		routePager.setAdapter(adapter);

		// 200 % 4 is 0, so the starting position maps to routeListPage1 in the modulo lookups.
		routePager.setCurrentItem(200);
	}

	@Override
	public void bindListeners() {
		subDateButton.setOnClickListener(clickListener);
		addDateButton.setOnClickListener(clickListener);
		timeView.setOnClickListener(clickListener);
		oilSetLayout.setOnClickListener(clickListener);
		routePager.setOnPageChangeListener(pageChangeListener);
		// The presenter is created only here, after the listeners are attached, so code that uses
		// it must run after bindListeners.
		presenter = new TripPresenter(this, this, this);
	}

	private void showTipDialog() {

		Dialog tipDialog = new Dialog(this, R.style.mydialogstyle_duan_oil);
		tipDialog.setCanceledOnTouchOutside(true);
		View rootView = LayoutInflater.from(this).inflate(
				R.layout.route_dialog_tip, null);
		tipDialog.setContentView(rootView);

		tipDialog.show();
	}

	/**
	 * Resets all four totals to dashes and drops the current route. It empties only the list of
	 * the current page, chosen by pager position modulo 4, and skips a page whose list has no
	 * adapter yet.
	 */
	final void clearRouteData(){
		int currentItem = routePager.getCurrentItem();
		route = null;
		totalRouteView.setText("---");
		totalOilView.setText("---");
		totalMoneyView.setText("---");
		totalTimeView.setText("---");
		//设置空
		ListView listView = listViews[currentItem % listViews.length];
		RouteListAdapter listAdapter = (RouteListAdapter) listView.getAdapter();
		if(listAdapter != null){
			listAdapter.clearRoutes();
		}
	}

	/**
	 * Builds the oil-price dialog. Confirm goes to RouteMileageConfirmListener and cancel goes to
	 * RouteManagerCancelListener, both of which reach the input through oilPriceInput.
	 */
	protected void showOilPriceDialog() {
		dialog = new AlertDialog.Builder(this,
				android.app.AlertDialog.THEME_HOLO_LIGHT);
		View viewOil = LayoutInflater.from(this).inflate(
				R.layout.dilog_set_oil_price, null);
		dialog.setView(viewOil);
		oilPriceInput = (EditText) viewOil.findViewById(R.id.et_oil_price);
		dialog.setPositiveButton(R.string.home_queding,
				new RouteMileageConfirmListener(this));
		dialog.setNegativeButton(R.string.home_quxiao, new RouteManagerCancelListener(this));
		dialog.create();
		oilPriceInput.getText().clear();
		// The stored price is turned into text by string concatenation, for example 7.5 becomes
		// "7.5".
		oilPriceInput.append(oilPrice+"");
		// homeDataFlag becomes 1 only in showHome; once set, the delivered home price replaces the
		// stored one in the input.
		if (homeDataFlag == 1) {
			oilPriceInput.setText("");
			oilPriceInput.append(homeData.oilPrice+"");
		}
		dialog.show();
	}

	float lastPageOffset = 0.0F;

	private HomeData homeData;
	private int homeDataFlag;
	AppPreferences dataHelper;
	double oilPrice;

	@Override
	public void showHome(HomeData data) {
		// Keeps the data for the oil dialog and raises the flag that makes its price preferred
		// there.
		homeData = data;
		homeDataFlag = 1;
	}

	@Override
	public void showRoute(Route route) {
		// route must not be null, since its rows are read directly below.
		this.route = route;
		// The pager position is read now and passed to the updater together with the new adapter.
		int currentItem = routePager.getCurrentItem();

		RouteSelectAdapter adapter = new RouteSelectAdapter(this, this,
				route.rows);
		// runOnUiThread runs the updater at once on the main thread, or posts it there when this
		// callback arrives from another thread.
		runOnUiThread(new RouteSummaryUpdater(this, route, currentItem, adapter));
	}

	/**
	 * Opens a date-only picker preset to the day in timeView. The text is parsed by
	 * DateUtils2.parseChineseDate, reformatted as yyyy-MM-dd and split, with hour and minute set
	 * to 0. The month part is lowered by one, so "05" is passed as 4.
	 */
	final void showDatePicker() {
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.history_trace_time_dialog, null);
		// The time section is hidden so only the date can be chosen.
		dialogView.findViewById(R.id.time).setVisibility(View.GONE);
		// ScreenInfo.getInstance is called before the static getScreenHeight read just below.
		ScreenInfo.getInstance(this);
		datePicker = new DateTimePicker(dialogView, true);
		datePicker.screenHeight = ScreenInfo.getScreenHeight();
		String dateText = getSelectedDate();
		long formatChineseDate = DateUtils2.parseChineseDate(dateText);
		dateText = dateFormat.format(new Date(formatChineseDate));
		String[] split2 = dateText.split("-");
		datePicker.setDate(Integer.valueOf(split2[0]),
				Integer.valueOf(split2[1]) - 1, Integer.valueOf(split2[2]), 0,
				0);
		new AlertDialog.Builder(this)
				.setTitle(
						getResources().getString(R.string.select_date))
				.setView(dialogView)
				.setPositiveButton(R.string.str_ok,
						new RouteDateConfirmListener(this))
				.setNegativeButton(R.string.str_cancel,
						new RouteEmptyDialogClick(this)).show();
	}

	/**
	 * Reads the selected day back from the view's text, in whatever form timeView currently shows.
	 */
	public String getSelectedDate() {
		return timeView.getText().toString();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void exitPage() {
      	super.exitPage();

	}

	/**
	 * Back goes through exitPage rather than the default finish.
	 */
	@Override
	public void onBackPressed() {
		exitPage();
	}
	
	@Override
	public void clearRoutes() {
		clearRouteData();
	}

	/**
	 * Adds day days to the shared calendar and returns the new date, so calls add up: two calls
	 * with 1 land two days ahead. A negative value moves back, and Calendar.add carries across
	 * month and year ends.
	 */
	public Date getDateAfterDays(int day) {
		calendar.add(Calendar.DAY_OF_YEAR, day);
		Date date = calendar.getTime();
		return date;
	}
}

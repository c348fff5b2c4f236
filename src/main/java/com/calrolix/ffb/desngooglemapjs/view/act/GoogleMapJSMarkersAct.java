/*
 * Shows vehicle markers on a JavaScript map page loaded into a WebView and links that page to
 * MainPresenter. onInit creates the presenter and reads the user from the intent. initView sets up
 * the WebView and registers MapJsBridge under the name android. initListener wires the bottom
 * buttons and the satellite box. The page calls back through the bridge, which selects cars, looks
 * up addresses and starts refresh; presenter lists arrive in onListReady and are drawn on the UI
 * thread. skipResume and returnFromCarList decide in onResume whether refresh is scheduled,
 * started at once, or neither.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.dynamicload.entity.UserInfo;
import com.calrolix.ffb.baseacitylib.view.view.SslWebViewClient;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.basemapdesn.search.poi.PoiSearchTask;
import com.calrolix.ffb.desngooglemapjs.DLBaseAct;
import com.calrolix.ffb.desngooglemapjs.R;
import com.calrolix.ffb.desngooglemapjs.a.SessionHelper;
import com.calrolix.ffb.desngooglemapjs.b.HistoryListener;
import com.calrolix.ffb.desngooglemapjs.presenter.MainPresenter;

import java.util.List;

public class GoogleMapJSMarkersAct extends DLBaseAct implements
		HistoryListener, View.OnClickListener {
	private ImageView chartButton;
	private ImageView alarmButton;
	private ImageView refreshButton;
	private ImageView carListButton;
	WebView mapView;
	TextView addrView;
	CheckBox satelliteCheckBox;
	public UserInfo userInfo;
	MainPresenter presenter;

	/**
	 * 是否是第一次加载地图
	 */
	boolean firstLoad = true;

	@Override
	public void onInit(Bundle arg0) {
		super.onInit(arg0);
		// The field initializer runs before any method, so this assignment holds, and the first
		// onResume skips scheduleRefresh.
		this.skipResume = true;

		setContentLayout(R.layout.dl_act_google_map_js_markers);

		// The presenter gets this screen together with hostContext; the bridge and the click
		// handlers reach it through this field later.
		presenter = new MainPresenter(this, hostContext);
		userInfo = SessionHelper.getUserInfoFromIntent(hostContext, getIntent());
	}

	private Object createJsBridge() {
		return new MapJsBridge(this);
	}

	public void locateAddress(double lat, double lng, TextView addrView) {
		// Reverse-geocodes the point with the GOOGLE search type; MarkerAddrCallback then posts
		// the text to addrView on the UI thread.
		PoiSearchTask.search(this, lat, lng, true, "GOOGLE",
				new MarkerAddrCallback(this, addrView));
	}

	@Override
	public void onMapStateChanged(int i) {

	}

	@Override
	public void onListReady(List list, String status, boolean isLoadMap) {
		// runOnUiThread runs AddMarkersTask at once on the UI thread and queues it from any other
		// thread, so callers on any thread are handled.
		runOnUiThread(new AddMarkersTask(this, list, status, isLoadMap));
	}


	@Override
	public void initView() {
		Button titleBtn = initBackButton();
		Drawable drawable = getResources().getDrawable(R.drawable.menu);
		// 这一步必须要做,否则不会显示
		drawable.setBounds(-10, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		// setCompoundDrawables uses the bounds set above rather than the intrinsic size; with the
		// left edge at -10, the icon spans its minimum width plus 10 pixels and starts 10 pixels
		// left of its slot.
		titleBtn.setCompoundDrawables(drawable, null, null, null);
		titleBtn.setText(getString(R.string.app_name));

		View bottomView = getBottomLayout();
		chartButton = bottomView.findViewById(R.id.iv_chart);
		alarmButton = bottomView.findViewById(R.id.iv_alarm);
		refreshButton = bottomView.findViewById(R.id.iv_refresh);
		carListButton = bottomView.findViewById(R.id.iv_car_list);
		mapView = findViewById(R.id.gmapView);
		satelliteCheckBox = findViewById(R.id.cb_satellite);
		addrView = findViewById(R.id.tv_addr);

		// JavaScript must be on for the map page and for the bridge below; the cache is off, so
		// each load fetches the page again.
		mapView.getSettings().setJavaScriptEnabled(true);
		mapView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mapView.getSettings().setSupportZoom(true);
		mapView.getSettings().setBuiltInZoomControls(true);
		mapView.setWebViewClient(new SslWebViewClient(this));

		// addJavascriptInterface only takes effect for pages loaded afterwards, so it must come
		// before loadUrl.
		mapView.addJavascriptInterface(createJsBridge(), "android");

		mapView.loadUrl(SessionHelper.MAP_URL);

		mapView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// 启用地理定位并设置定位的数据库路径
		mapView.getSettings().setGeolocationEnabled(true);
		mapView.getSettings().setGeolocationDatabasePath(
				this.getFilesDir().getPath());
		mapView.getSettings().setAppCacheEnabled(true);
		mapView.getSettings().setDatabaseEnabled(true);
		mapView.getSettings().setDomStorageEnabled(true);

		mapView.setWebChromeClient(new ProgressChromeClient(this));
	}

	@Override
	public void initListener() {
		chartButton.setOnClickListener(this);
		alarmButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		carListButton.setOnClickListener(this);
		addrView.setOnClickListener(this);

		// checkedListener is a field built at construction, so it is already set when this runs.
		satelliteCheckBox.setOnCheckedChangeListener(checkedListener);
	}

	/**
	 * 是否直接启动车辆列表
	 */
	private boolean returnFromCarList = false;
	private Handler handler = new MarkersHandler(this);
	/**
	 * Reacts only to satelliteCheckBox and switches the map layer through page JavaScript.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new SatelliteToggleListener(
			this);

	@Override
	public void openSystemSettings() {
		// Targets are resolved by a class name built from the host package; for example, host
		// package p gives p.view.act.SystemSettingAct.
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(hostContext.getPackageName(),
				hostContext.getPackageName() + ".view.act.SystemSettingAct"));
		startActivity(intent);
	}

	/**
	 * 第一次进入不调用
	 */
	private boolean skipResume = false;

	@Override
	public void onClick(View v) {
		// Matches the clicked view by identity against the stored views; every branch except
		// refresh starts a host activity by class name.
		if (v == chartButton) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(hostContext.getPackageName(),
					hostContext.getPackageName()
							+ ".view.act.DataAnalysisAct"));
			startActivity(intent);
		} else if (v == alarmButton) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(hostContext.getPackageName(),
					hostContext.getPackageName()
							+ ".view.act.AlarmBySortIdAct"));
			intent.putExtra("isPush", false);
			startActivity(intent);
		} else if (v == refreshButton) {
			presenter.startRefresh();
		} else if (v == carListButton) {
			// Set before leaving, so the next onResume starts a refresh at once and then clears
			// the flag.
			returnFromCarList = true;
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(hostContext.getPackageName(),
					hostContext.getPackageName() + ".view.act.CarTreeListAct"));
			startActivity(intent);
		} else if (v == addrView) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(hostContext.getPackageName(),
					hostContext.getPackageName() + ".view.act.CarLocAct"));
			// chooseFlag is the same extra that HtmlcallJava2 in the bridge sets, there with a
			// value chosen by the page.
			intent.putExtra("chooseFlag", 0);
			startActivity(intent);
		}
	}

	public class Rec extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			MarkerDataEntity markerDataEntity = (MarkerDataEntity) intent
					.getSerializableExtra("markerDataEntity");
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the presenter's periodic refresh and car broadcasts so they do not outlive the screen.
		presenter.stopRefresh();
		presenter.unregisterReceiver();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Refresh stops while the screen is hidden; onResume decides how it restarts.
		presenter.stopRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		// On the first resume after onInit, skipResume is true and nothing is scheduled; the
		// page's returnInitMapComplete call starts refresh instead. Later resumes see false and
		// call scheduleRefresh.
		if (!skipResume) {
			presenter.scheduleRefresh();
		}
		// After returning from the car list, refresh also starts immediately, and the flag is
		// cleared so later resumes do not repeat it.
		if (returnFromCarList) {
			presenter.startRefresh();
			returnFromCarList = false;
		}
		// Cleared on every resume, so only the first one is skipped.
		skipResume = false;
	}

}

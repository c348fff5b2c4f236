/*
 * Plays back a vehicle's recorded track on a JavaScript map page in a ProgressWebView. When the
 * page first reaches full progress, PlaybackPageLoadListener starts phone location and then either
 * queries the track for the intent's date and time range or opens the quick query dialog.
 * TrackHistoryPresenter returns results through the CarInfoListener callbacks: car lists go to the
 * handler as message 1, and the stop, LBS, track and Wi-Fi maps are copied into this screen and
 * drawn by PlaybackMarkerUpdateRunnable. Play state (playIndex, autoPlay, speed) is shared with
 * the check, seek, touch and handler helpers.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calrolix.ffb.baseacitylib.view.view.ProgressWebView;
import com.calrolix.ffb.basemapdesn.location.GpsManager;
import com.calrolix.ffb.basemapdesn.search.poi.PoiSearchTask;
import com.calrolix.ffb.desngooglemapjs.DLBaseAct;
import com.calrolix.ffb.desngooglemapjs.R;
import com.calrolix.ffb.desngooglemapjs.a.SessionHelper;
import com.calrolix.ffb.desngooglemapjs.b.CarInfoListener;
import com.calrolix.ffb.desngooglemapjs.presenter.TrackHistoryPresenter;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.calrolix.timepicker.util.DateUtils2;
import com.example.DXSocketLib.SocketManager;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PlayBackGoogleJsAty extends DLBaseAct implements CarInfoListener,
		View.OnClickListener, GpsManager.LocationCallback {
	ProgressWebView playbackWebView;// mapview

	CheckBox satelliteCheckBox;
	CheckBox playCheckBox;
	CheckBox pointCheckBox;
	CheckBox lbsCheckBox;

	SeekBar playSeekBar;

	TextView locationHistoryView;
	LinearLayout playLayout;// 播放条的layout

	private TextView speedUpView;// 速度加
	private TextView speedDownView;// 速度减
	TextView controlToggleView;// 控制面板
	SeekBar speedSeekBar;
	View playbackControlView;

	RelativeLayout mapLayout;
	/** 地图布局 原始高度 */
	int mapLayoutHeight;

	/** 控制布局 原始高度 */
	int controlLayoutHeight;

	/**
	 * 车辆总数
	 * */
	int carCount = 0;// 车辆总数

	TrackHistoryPresenter trackPresenter;

	int playIndex = 0;// 当前播放索引
	/**
	 * Handler code for one playback step. It is removed when new cars arrive, when autoplay is
	 * turned off and on destroy.
	 */
	private final int playMessage = 12;
	/**
	 * Track points for playback; setPlayIndex and setAutoPlay read its size, and an empty list
	 * makes setAutoPlay do nothing.
	 */
	List<CarInfo> carList = new ArrayList<CarInfo>();

	Gson gson = new Gson();

	/**
	 * Receives messages 1, 3 and playMessage from this class; all pending ones are removed in
	 * onCarsReceived and onDestroy.
	 */
	Handler handler = new PlayBackHandler(this);

	/**
	 * One listener shared by the speed buttons, both seek bars and the play box.
	 */
	View.OnTouchListener touchListener = new PlaybackTouchListener(this);

	boolean firstPageLoad = true;// 判断是否第一次加载

	/**
	 * LayoutSizeListener reads and clears this, so the heights are taken only once.
	 */
	boolean firstLayout = true;

	/**
	 * Latest stop, LBS, track and Wi-Fi points, cleared and refilled together by
	 * PlaybackMarkerUpdateRunnable; as TreeMaps they keep their keys sorted.
	 */
	TreeMap<String, CarInfo> stopMap = new TreeMap<>();
	TreeMap<String, CarInfo> lbsMap = new TreeMap<>();
	TreeMap<String, CarInfo> trackMap = new TreeMap<>();
	TreeMap<String, CarInfo> wifiMap = new TreeMap<>();

	private String macId;

	@Override
	public void onInit(Bundle arg0) {
		super.onInit(arg0);
		setContentLayout(R.layout.frag_google_js_playback_stopover_point);

		macId = this.getIntent().getStringExtra("macid");
		// If SocketManager.isEmpty reports the extra empty, macId becomes an empty string.
		if (SocketManager.isEmpty(macId)) {
			macId = "";
		}
	}

	@Override
	public void initView() {
		setTitleText(getString(R.string.str_playback));

		Intent intent = getIntent();
		String dateString = intent.getStringExtra("date");
		String timeString = intent.getStringExtra("time");

		// When the route manager sets isRouteManagerAct, the right button is set up with 8 instead
		// of 0 and without the history-time background.
		if (!TextUtils.isEmpty(intent.getStringExtra("isRouteManagerAct"))) {
			initRefreshButton(8, 2);
		} else {
			View rightBtn = initRefreshButton(0, 2);
			rightBtn.setBackgroundResource(R.drawable.time_history);
		}

		playbackWebView = findViewById(R.id.wv_playback);
		playCheckBox = findViewById(R.id.btn_play);
		satelliteCheckBox = findViewById(R.id.cb_satellite);
		pointCheckBox = findViewById(R.id.cb_p);
		lbsCheckBox = findViewById(R.id.cb_lbs);

		playLayout = findViewById(R.id.rl_play);
		playSeekBar = findViewById(R.id.seekBar_play);
		speedSeekBar = findViewById(R.id.sb_speed);

		speedDownView = (TextView) findViewById(R.id.tv_sub);
		speedUpView = (TextView) findViewById(R.id.tv_add);
		controlToggleView = findViewById(R.id.imageButton);
		playbackControlView = findViewById(R.id.rr_playback_ctrl);

		locationHistoryView = findViewById(R.id.tv_loaction_history);
		locationHistoryView.setVisibility(View.VISIBLE);

		DateUtils2.getInstance();

		// After page load, the listener runs the first query from the intent's date, time range
		// and optional routeData.
		playbackWebView
				.setProgressChanged(new PlaybackPageLoadListener(this,
						dateString, timeString, (Route.RouteData) intent.getSerializableExtra("routeData")));

		// Registered before loadUrl because interfaces only apply to pages loaded afterwards.
		playbackWebView.addJavascriptInterface(createJsBridge(), "android");
		playbackWebView.loadUrl(SessionHelper.MAP_URL);
	}

	@Override
	public void initListener() {
		// trackPresenter is first assigned here; PlaybackPageLoadListener, PlaybackSeekHandler and
		// onQueryRequest use it later.
		trackPresenter = new TrackHistoryPresenter(hostContext, this);

		satelliteCheckBox.setOnCheckedChangeListener(checkListener);
		playCheckBox.setOnCheckedChangeListener(checkListener);
		pointCheckBox.setOnCheckedChangeListener(checkListener);
		lbsCheckBox.setOnCheckedChangeListener(checkListener);

		playSeekBar.setOnSeekBarChangeListener(seekListener);
		speedSeekBar.setOnSeekBarChangeListener(seekListener);

		speedUpView.setOnClickListener(this);
		speedDownView.setOnClickListener(this);
		controlToggleView.setOnClickListener(this);

		speedDownView.setOnTouchListener(touchListener);
		speedUpView.setOnTouchListener(touchListener);
		speedSeekBar.setOnTouchListener(touchListener);
		playSeekBar.setOnTouchListener(touchListener);
		playCheckBox.setOnTouchListener(touchListener);

	}

	private Object createJsBridge() {
		return new PlaybackJsBridge(this);
	}

	@Override
	public void onReset() {
		// Clearing overlays touches the WebView, so it is posted to the UI thread.
		runOnUiThread(new ClearOverlaysTask(this));
	}

	public void locateAddress(double lat, double lng, TextView addrView) {
		// Reverse-geocodes a playback point; PlaybackAddrCallback writes the result into addrView
		// on the UI thread.
		PoiSearchTask.search(this, lat, lng, true, "GOOGLE",
				new PlaybackAddrCallback(this, addrView));
	}

	@Override
	public void onQueryRequest(int i) {
		trackPresenter.showQuickDialog();
	}

	/**
	 * 改变当前播放进度
	 * */
	public void setProgressAndPlay(int progress, boolean resetPlayButton) {
		// setPlayIndex calls this with the track size and true at the end of playback, which
		// unchecks the play box and pins the bar at the last position.
		if (resetPlayButton) {
			playCheckBox.setChecked(false);
		}
		playSeekBar.setProgress(progress);
	}

	/**
	 * 手机定位监听
	 * */
	@Override
	public void onLocation(Context context, Location location) {
		// The page call is posted because WebView methods must run on the UI thread.
		runOnUiThread(new PhoneLocationRunnable(this, location));
	}

	@Override
	public void onCarsReceived(List<CarInfo> cars) {
		// Pending car, panel and play messages are dropped, so stale steps do not run against the
		// new list.
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.removeMessages(3);
		handler.removeMessages(playMessage);
		// carCount holds the new list size before the list itself reaches the handler as message
		// 1.
		carCount = cars.size();
		Message msg = new Message();
		msg.obj = cars;
		msg.what = 1;
		handler.sendMessage(msg);
	}

	@Override
	public void onListsReceived(final List... maps) {
		runOnUiThread(new PlaybackNoopRunnable(this));
	}

	@Override
	public void onMapsReceived(TreeMap... maps) {
		// The maps are copied and drawn on the UI thread in the order stop, LBS, track, Wi-Fi.
		runOnUiThread(new PlaybackMarkerUpdateRunnable(this, maps));
	}

	private CompoundButton.OnCheckedChangeListener checkListener = new PlayBackCheckListener(
			this);

	/**
	 * 修改播放状态
	 * */
	public void setPlayIndex(int index, boolean autoPlay) {
		this.playIndex = index;
		this.autoPlay = autoPlay;
		// With autoPlay true, one playMessage is queued right away.
		if (autoPlay) {
			handler.sendEmptyMessage(playMessage);
		}
		int hisCnt = carList.size();
		if (hisCnt > 0) {
			// Example: with 50 track points, index 50 is the end, so the play box is unchecked,
			// the bar is set to 50 and autoPlay is forced to true.
			if (index == hisCnt) {
				this.setProgressAndPlay(hisCnt, true);
				this.autoPlay = true;
			}
		}
	}

	/**
	 * seek监听
	 * */
	private SeekBar.OnSeekBarChangeListener seekListener = new PlayBackSeekListener(
			this);

	/**
	 * Starts at 5; setSpeedIndex stores the seek position plus one, so position 0 gives 1 and
	 * position 4 gives 5.
	 */
	int speed = 5;

	public void setSpeedIndex(int sp) {
		speed = sp + 1;
	}

	boolean autoPlay = false;

	/**
	 * 设置自动播放
	 * */
	public void setAutoPlay(boolean autoPlay) {
		if (carList.size() == 0) {
			return;
		}

		// The stored flag is the opposite of the argument, while the queue follows the argument:
		// true restarts playMessage and false cancels it.
		this.autoPlay = !autoPlay;

		if (!autoPlay) {
			handler.removeMessages(playMessage);
		} else {
			// Removing before sending keeps at most one playMessage queued.
			handler.removeMessages(playMessage);
			handler.sendEmptyMessage(playMessage);
		}
	}

	/**
	 * 播放速度调整及控制面板切换
	 * */
	@Override
	public void onClick(View v) {
		if (v == speedUpView) {
			int progess = speedSeekBar.getProgress();
			// Example: 3 becomes 4, and any value above 10 becomes 10.
			progess = progess > 10 ? 10 : progess + 1;
			speedSeekBar.setProgress(progess);
		} else if (v == speedDownView) {
			int progess = speedSeekBar.getProgress();
			LogUtil.debug("vivi", "progress--!!!````" + progess);
			// Example: 3 becomes 2, and 0 stays 0.
			progess = progess > 0 ? progess - 1 : 0;
			speedSeekBar.setProgress(progess);
		} else if (controlToggleView == v) {
			if (playLayout.getVisibility() == View.GONE) {
				// When the play bar is hidden, message 3 is sent to the handler with no delay.
				handler.sendEmptyMessageDelayed(3, 0);
			}
			// At index 0, the play box is also checked.
			if (playIndex == 0) {
				playCheckBox.setChecked(true);
			}
		}
	}

	/**
	 * 布局对象监听器
	 * */
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutSizeListener(
			this);

	@Override
	public void onDestroy() {
		// Queued messages are removed and the GPS listener is detached before super.onDestroy, so
		// no queued step runs against a destroyed screen.
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.removeMessages(3);
		handler.removeMessages(playMessage);
		GpsManager.getInstance(this).removeListener(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}

/*
 * Live tracking screen: a map shows the vehicle marker delivered by the presenter, with toggles
 * for road conditions, satellite view and perspective, a button that locates the user, and a
 * button that opens a street-level panorama at the vehicle. onCreateContent creates the map helper
 * and the presenter. initViews attaches the map and its marker and touch listeners, and
 * bindListeners wires the controls. The presenter's countdown is cancelled on pause and destroy
 * and restarted on resume, and its messages replace the refresh button's text. The last marker
 * received is kept in selectedMarker and is what the locate and panorama actions use.
 */
package com.calrolix.dagps.view.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.calrolix.dagps.BaseAct;
import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.MapMarkerView;
import com.calrolix.dagps.presenter.JoinInController;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.BaiduMap.BaiduMapController;
import com.example.ZhongxingLib.entity.cloudsmarttrip.JoinIns;

import java.util.HashMap;
import java.util.List;

/**
 * 实时跟踪
 */
public class TrackFragAct extends BaseAct implements MapMarkerView,
		View.OnClickListener {
    /**
     * Created in onCreateContent, before initViews, because lifecycle methods and the countdown
     * use it.
     */
    public JoinInController presenter;
	private CheckBox satelliteBox;
	private CheckBox roadConditionBox;
	/**
	 * Package-visible so helper listener classes can read it; its state decides how a vehicle
	 * marker is drawn.
	 */
	CheckBox perspectiveBox;
	/**
	 * Starts true and is never changed in this class; it is left for the package's listener
	 * classes.
	 */
	boolean followCar = true;
	private Button refreshButton;
	private ImageView locateCarButton;
	private MapView mapView;
	private ImageView panoramaButton;
	BaiduMapController mapHelper;
	/**
	 * Null until the first vehicle marker arrives; both the panorama and the locate actions check
	 * for that.
	 */
	MarkerDataEntity selectedMarker;
	/**
	 * Reset to false before each location request; other classes in this package read and set it.
	 */
	boolean locating = false;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setContentLayout(R.layout.frag_track);
		// The helper is configured here and attached to the map view later in initViews, so this
		// step has to come first.
		mapHelper = new BaiduMapController();
		mapHelper.initContext(getActivityContext());
		mapHelper.setDisplayMode(0);
		mapHelper.setShowControls(false);
		presenter = new JoinInController(this,this);
	}

	@Override
	public void initViews() {
		setTitleText(getString(R.string.str_track));
		// Reused as a status display; showMessage writes the presenter's text onto it.
		refreshButton = initRefreshButton(0, 1);
		refreshButton.setBackgroundResource(R.drawable.refresh_time);
		roadConditionBox = (CheckBox) findViewById(R.id.cb_road_condition);
		satelliteBox = (CheckBox) findViewById(R.id.cb_satellite);
		perspectiveBox = (CheckBox) findViewById(R.id.cb_shijiao);
		mapView = (MapView) findViewById(R.id.mv_track);
		locateCarButton = (ImageView) findViewById(R.id.btn_location_car_people);
		panoramaButton = (ImageView) findViewById(R.id.btn_open_panorama);
		// Attaches at zoom level 17, closer than the 15 used on the trip details screen.
		mapHelper.attachMap(mapView,17f);

		mapHelper.setCallback(this);
		mapHelper.setOnMarkerClickListener(new TrackMarkerClickListener(this));
		mapHelper.setOnMapTouchListener(new TrackMapTouchListener(this));

	}

	@Override
	public void bindListeners() {
		// One shared listener handles all three checkboxes, so it has to tell them apart by the
		// button it is given.
		roadConditionBox.setOnCheckedChangeListener(checkedListener);
		satelliteBox.setOnCheckedChangeListener(checkedListener);
		perspectiveBox.setOnCheckedChangeListener(checkedListener);
		locateCarButton.setOnClickListener(this);
		panoramaButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_location_car_people) {
			locating = false;
			// Starts location with a listener that has a reference to this screen for handling the
			// result.
			mapHelper.startLocation(new NaviLocationListener(this));

		} else if (v.getId() == R.id.btn_open_panorama) {
			// 开启全景图

			//如果没选过车，返回
			if(selectedMarker==null){
				return ;
			}
			// Opens the panorama at the last vehicle position received, not at the map's current
			// centre.
			mapHelper.showPanorama(this,selectedMarker.getLat(),selectedMarker.getLng());

		}
	}

	/**
	 * Field initializer, so the listener exists before bindListeners uses it.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new TrackCheckedListener(this);

	public void showLocationNotice(Context context) {
		// A dialog cannot be shown for an activity that is finishing, so the notice is skipped in
		// that case.
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing())
				return;
		}
		// Not cancelable, so the user has to pick one of the two buttons; the positive button
		// leads to SwitchTipListener and the negative one to TrackDismissListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_info).setCancelable(false)
				.setTitle(getString(R.string.please_note))
				.setMessage(getString(R.string.str_loc_content))
				.setPositiveButton(getString(R.string.no_longer_tip),
						new SwitchTipListener(this))
				.setNegativeButton(getString(R.string.home_quxiao),
						new TrackDismissListener(this));
		builder.create().show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown, then drops pending map messages and location updates so none arrive
		// after destruction.
		presenter.cancelTimer();
        mapHelper.clearPendingMessages();
        mapHelper.stopLocation();
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.cancelTimer();
		mapHelper.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
        // Restarts rather than starts the countdown, matching the cancel in onPause.
        presenter.restartCountdown();
		mapHelper.resume();
	}

	@Override
	public void showMessage(String msg) {
		//改变右上角的时间显示
		refreshButton.setText(msg);
	}

	@Override
	public void onLocateRequested(int progress) {
		moveToCarLocation();
	}

	public void moveToCarLocation(){
		// With no marker yet, the map stays where it is, but the countdown still starts.
		if(selectedMarker!=null){
			LatLng latLng = new LatLng(selectedMarker.getLat(),selectedMarker.getLng());
			mapHelper.moveCenter(latLng);
		}
		presenter.startCountdown();
	}

	/**
	 * Centres the map on the marker once; the map does not follow it afterwards.
	 */
	void focusMarker(MarkerDataEntity marker) {
		mapHelper.moveCenter(new LatLng(marker.getLat(), marker.getLng()));
	}

	@Override
	public void showMarkers(List items) {
		// Only the first item is used, cast to a HashMap of user-type settings; a null or empty
		// list changes nothing.
		if (items != null && items.size() > 0) {
			HashMap map = (HashMap) items.get(0);
			mapHelper.setUserTypeConfig(map);
		}
    }

	@Override
	public void showMarker(MarkerDataEntity marker) {
		// 车辆的marker显示回调

		selectedMarker = marker;
		// Each new marker replaces selectedMarker and is drawn with the car icon and the current
		// perspective setting.
		marker.setMore(false);
		mapHelper.addOverlay(marker,R.drawable.car,perspectiveBox.isChecked());
	}

	@Override
	public void showJoinIns(final List<JoinIns> joinIns) {
		// Posted to the UI thread because this callback may come from a background thread.
		runOnUiThread(new JoinInMarkersRunnable(this, joinIns));
	}
}

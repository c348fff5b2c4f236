/*
 * Screen for editing a vehicle's circular fence on a map: its centre, radius and on/off state.
 * init builds the car's marker from the cached car info and may take a fence passed in the intent.
 * initViews draws the car and centres on it. The presenter later answers through onDefence, which
 * wires the map tap, the radius seek bar and the toggle to the shared defence object. saveDefence
 * copies the current status into that object and hands it to the presenter to store.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.calrolix.dagps.BaseAct;
import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.DefenceCallback;
import com.calrolix.dagps.entity.EntityConverter;
import com.calrolix.dagps.presenter.DefenceInfoPresenter;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.lib_discreteseekbar.widgets.discreteseekbar.DiscreteSeekBar;
import com.example.BaiduMap.BaiduMapController;
import com.example.ZhongxingLib.entity.GpsUserDefence;
import com.example.ZhongxingLib.utils.CarInfoCache;

public class DefenceSettingAct extends BaseAct implements DefenceCallback,
		View.OnClickListener {

	private MapView mapView;

	private TextView carCenterView;
	BaiduMapController mapHelper;
	private MarkerDataEntity carMarker;
	private DefenceInfoPresenter presenter;

	private ToggleButton fenceToggle;

	private GpsUserDefence defence = new GpsUserDefence();

	private DiscreteSeekBar radiusSeekBar = null;

	LatLng defenceLatLng;

	/**
	 * The seek bar runs from 0 to maxRadius minus minRadius (800), so progress 0 stands for a
	 * radius of 200 and progress 800 for 1000.
	 */
	int minRadius = 200;
	private int maxRadius = 1000;
	int defaultRadius = 200;

	/**
	 * onDefence sets this to 0 or 1, and saveDefence writes it back into the defence object before
	 * saving.
	 */
	int defenceStatus = 0;

	CompoundButton.OnCheckedChangeListener checkedListener = new FenceToggleListener(
			this);

	@Override
	public void saveDefence(int result) {
		defence.setDefenceStatus(defenceStatus);
		presenter.saveDefenceInfo(defence);
	}

	@Override
	public void onDefence(GpsUserDefence defence) {
		// The presenter's object replaces any fence the intent supplied. Later edits from the map
		// tap, the seek bar and the car-centre button all go to this instance.
		this.defence = defence;

		double lat = defence.getDefenceLat();
		double lng = defence.getDefenceLon();
		// A zero latitude, longitude or radius counts as no fence set yet. The fence then starts
		// at the car's position with the default radius of 200.
		if (lat==0||lng==0||defence.getDefenceRad()==0) {
			defence.setDefenceLat(carMarker.getLat());
			defence.setDefenceLon(carMarker.getLng());
			defence.setDefenceRad(defaultRadius);
		} else {
		defenceLatLng = new LatLng(lat,
				lng);}

		mapHelper.showAt(defenceLatLng, (int) defence.getDefenceRad());

		mapHelper.setMapClickCallback(new DefenceLatLngListener(this, defence));

		radiusSeekBar = (DiscreteSeekBar) findViewById(R.id.seekBar_play);

		radiusSeekBar.setMax(maxRadius - minRadius);
		// Progress is stored offset by minRadius; for example, a radius of 500 gives progress 300.
		radiusSeekBar.setProgress((int) defence.getDefenceRad() - minRadius);
		radiusSeekBar.setNumericTransformer(new DefenceRangeConverter(this));
		radiusSeekBar
				.setOnProgressChangeListener(new DefenceRadiusSeekListener(
						this, defence));

		// The status is compared as text, so only exactly 0 turns the toggle off and sets
		// defenceStatus to 0; every other value sets it to 1.
		String mm = defence.getDefenceStatus() + "";
		if (mm.equals("0") || mm == "0")// 关闭
		{
			fenceToggle.setChecked(false);
			defenceStatus = 0;
		} else {
			defenceStatus = 1;
			fenceToggle.setChecked(true);
		}
	}

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentLayout(R.layout.act_defence_setting);
		this.carMarker = EntityConverter.toMarker(CarInfoCache
				.getCarInfo(this));
		// SettingFrag hands over the fence it shows; the server's answer replaces it.
		if (getIntent().getSerializableExtra("gpsUserDefence") != null) {
			defence = (GpsUserDefence) getIntent().getSerializableExtra("gpsUserDefence");
			defenceStatus = defence.getDefenceStatus();
		}

		mapHelper = new BaiduMapController();
		mapHelper.initContext(getActivityContext());
		presenter = new DefenceInfoPresenter(this, this);
	}

	@Override
	public void initViews() {
		initTitleBar();
		setTitleText(getString(R.string.str_defence_setting));
		getRightButton().setText(getString(R.string.home_queding));

		this.mapView = (MapView) this.findViewById(R.id.mv_defence_setting);
		this.carCenterView = (TextView) this
				.findViewById(R.id.tv_car_center);
		this.fenceToggle = (ToggleButton) this
				.findViewById(R.id.tb_function_fence);

		mapHelper.attachMap(mapView, 16f);

		// defenceLatLng starts at the car's position, and onDefence replaces it only when the
		// presenter returns a fence with nonzero latitude, longitude and radius.
		defenceLatLng = new LatLng(carMarker.getLat(),
				carMarker.getLng());

		Overlay overlay = mapHelper.addMarker(carMarker, true, R.drawable.car);
		// The marker entity is attached to its overlay under "markerDataEntity", so code reading
		// the overlay's extra info gets this entity back.
		carMarker.setMore(false);
		Bundle bundle = new Bundle();
		bundle.putSerializable("markerDataEntity", carMarker);
		overlay.setExtraInfo(bundle);

	}

	@Override
	public void bindListeners() {
		this.carCenterView.setOnClickListener(this);
		fenceToggle.setOnCheckedChangeListener(this.checkedListener);
	}

	@Override
	public void onClick(View v) {
		// The car-centre button moves the fence centre back onto the car and redraws the fence
		// with its current radius.
		if (v == this.carCenterView) {
			defenceLatLng = new LatLng(carMarker.getLat(),
					carMarker.getLng());
			defence.setDefenceLat(defenceLatLng.latitude);
			defence.setDefenceLon(defenceLatLng.longitude);
			mapHelper
					.showAt(defenceLatLng, (int) defence.getDefenceRad());
		}
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}

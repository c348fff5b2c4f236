/*
 * Shows the details of one recorded trip: its time range, duration, distance, average speed and
 * fuel use, with the route drawn on a map. It reads the trip from the launching intent, using a
 * "date" string and a serialized RouteData, fills the text views, and registers a map-loaded
 * listener that is given the same data. Marker results from the presenter are posted to the UI
 * thread, where TrackMarkersRunnable zooms to the track and labels its start and end. The map view
 * follows the activity's pause, resume and destroy events.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.calrolix.dagps.BaseAct;
import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.BaiduCallback;
import com.calrolix.dagps.presenter.TrackHistoryPresenter;
import com.calrolix.dagps.util.DateUtils2;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.BaiduMap.BaiduMapController;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.TreeMap;

public class TrackDetailsAct extends BaseAct implements BaiduCallback,View.OnClickListener {

	MapView mapView;
	BaiduMapController mapHelper;
	private TextView tvTime;
	private TextView tvMileage;
	private TextView tvAvSpeed;
	private TextView tvOilConsumption;
	private TextView tvStartTime;
	private TextView tvEndTime;
	TextView tvStartAddress;
	TextView tvEndAddress;
	TrackHistoryPresenter presenter;



	@Override
	public void showMaps(TreeMap... treeMaps) {

	}

	@Override
	public void showMarkers(final List<MarkerDataEntity> data) {
		// Map calls and text views have to be used on the UI thread, so the marker list is passed
		// to a runnable rather than drawn here.
		runOnUiThread(new TrackMarkersRunnable(this,data));
	}

	@Override
	public void showLists(List... datas) {

	}

    /**
     * Captures the whole window through the decor view's drawing cache and writes it as PNG at
     * quality 100 to screenshot.png at the root of external storage, replacing any earlier file
     * with that name. A null cache bitmap ends the method before any file is opened.
     */
    private void saveScreenshot() {
        View v = getWindow().getDecorView();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bmp = v.getDrawingCache();
        String fileName;
        if (bmp == null) return;
        FileOutputStream fos = null;
        try {
            fileName = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + "screenshot.png";
            File file = new File(fileName);
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {

        } finally {
            // Closed in finally so the stream is released even when compress or flush throws.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }

    }


	@Override
	public void initViews() {
		setTitleText(getString(R.string.home_lishiguiji));
		tvAvSpeed = (TextView) findViewById(R.id.tv_av_speed);
		tvMileage = (TextView) findViewById(R.id.tv_mileage);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvOilConsumption = (TextView) findViewById(R.id.tv_oil_consumption);
		tvStartAddress = (TextView) findViewById(R.id.tv_saddr);
		tvEndAddress = (TextView) findViewById(R.id.tv_eaddr);
		tvStartTime = (TextView) findViewById(R.id.tv_stime);
		tvEndTime = (TextView) findViewById(R.id.tv_etime);
		mapView = (MapView) findViewById(R.id.mv_playback);
		// The map helper is set up before the presenter and before the loaded listener is
		// registered, which needs a helper that is already attached.
		mapHelper = new BaiduMapController();
		mapHelper.initContext(getActivityContext());
		mapHelper.attachMapWithControls(mapView,15f,false);
		mapHelper.setDisplayMode(0);

		presenter = new TrackHistoryPresenter(this,this);

		Intent intent = getIntent();
		String date = intent.getStringExtra("date");
		// Both extras are optional; without routeData the summary views are left as the layout
		// defines them.
		Route.RouteData routeData = (Route.RouteData) intent.getSerializableExtra("routeData");
		if(routeData!=null){
			String btime = routeData.btime;
			String etime = routeData.etime;

			// The route carries only times of day, so each one is joined to the trip's date before
			// parsing into epoch milliseconds.
			long stime = DateUtils2.parseMinuteTime(date+" "+btime);
			long etime2 = DateUtils2.parseMinuteTime(date+" "+etime);
			tvStartTime.setText(com.calrolix.timepicker.util.DateUtils2.getInstance().formatDate(stime, "(MM/dd HH:mm)"));
			tvEndTime.setText(com.calrolix.timepicker.util.DateUtils2.getInstance().formatDate(etime2, "(MM/dd HH:mm)"));

			tvAvSpeed.setText(routeData.speed);
			tvMileage.setText(routeData.distance);
			// duration in minutes
			long time = (etime2-stime);
			time/=1000;
			time/=60;
			tvTime.setText(time+"");
			tvOilConsumption.setText(routeData.totalfuelUsed);

		}
		// Registered even when routeData is null, in which case the listener receives null.
		mapHelper.setMapLoadedListener(new TrackMapLoadedListener(this,routeData,date));

	}



    @Override
	public void onReady() {

	}

	@Override
	public void bindListeners() {

	}

	@Override
	public void onClick(View v) {
		
	}

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentLayout(R.layout.act_track_details);
    }

    @Override
	public boolean hasData() {
		// Always reports no data.
		return false;
	}

	@Override
	public void onDestroy() {
        // The map view is destroyed before the base class tears down the activity.
        mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onScreenshotRequested(int progress) {
        // Progress is unused; every request saves a new screenshot.
        saveScreenshot();
	}

    @Override
	public void onPause() {
		// The map pauses before the activity and resumes after it, so the map never runs while the
		// activity is paused.
		mapView.onPause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}
}

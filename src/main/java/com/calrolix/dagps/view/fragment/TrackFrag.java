/*
 * Live tracking screen. createView builds the MapController and a JoinInController, which sends
 * position reports back through showMarker and status text through showMessage. Each new report is
 * appended to markers, and the whole list is redrawn. The tracker's timer stops when the fragment
 * is hidden, paused or destroyed, and restarts when it is shown or resumed; refresh recenters on
 * the newest point and then starts the countdown. The check boxes go to
 * RoadConditionCheckListener, and the locate button starts a one-shot NaviStartCallback.
 */
package com.calrolix.dagps.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.MapMarkerView;
import com.calrolix.dagps.presenter.JoinInController;
import com.calrolix.dagps.view.act.CarLocAct;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.BaiduMap.MapController;
import com.example.ZhongxingLib.entity.cloudsmarttrip.JoinIns;

import java.util.ArrayList;
import java.util.List;

public class TrackFrag extends BaseFragment implements MapMarkerView, View.OnClickListener {

    private CheckBox roadConditionBox;
    private CheckBox satelliteBox;
    CheckBox perspectiveBox;
    private TextureMapView mapView;
    private View rootView5 = null;
    public JoinInController tracker;
    MapController baiduMaps;
    /**
     * Points in arrival order, with the newest last, as read by refresh and NaviStartCallback. The
     * list is created in initViews and is null before then.
     */
    List<MarkerDataEntity> markers;
    /**
     * Written by RoadConditionCheckListener: false while the perspective box is checked, true
     * after it is unchecked.
     */
    boolean followEnabled = true;
    private CarLocAct activity;
    private ImageView locateButton;
    private CompoundButton.OnCheckedChangeListener checkedListener = new RoadConditionCheckListener(TrackFrag.this);
    /**
     * Heart time of the last accepted report, used to drop a repeat of it. It starts at 0.
     */
    long lastHeartTime = 0L;
    /**
     * Reset by each locate click and set by NaviStartCallback, so one click starts navigation at
     * most once.
     */
    boolean naviStarted = false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView5 = inflater.inflate(R.layout.frag_track, null);
        // The controller and tracker are created here, before initViews, because initViews calls
        // showMap and startLocation on baiduMaps.
        baiduMaps = new MapController();
        baiduMaps.initContext(getActivity());
        activity = (CarLocAct) getActivity();
        tracker = new JoinInController(getActivity(), this);

        return rootView5;
    }

    @Override
    public void setListeners() {

        roadConditionBox.setOnCheckedChangeListener(checkedListener);
        satelliteBox.setOnCheckedChangeListener(checkedListener);
        perspectiveBox.setOnCheckedChangeListener(checkedListener);
        locateButton.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        roadConditionBox = (CheckBox) rootView5.findViewById(R.id.cb_road_condition);
        satelliteBox = (CheckBox) rootView5.findViewById(R.id.cb_satellite);
        perspectiveBox = (CheckBox) rootView5.findViewById(R.id.cb_shijiao);
        mapView = (TextureMapView) rootView5.findViewById(R.id.mv_track);
        locateButton = (ImageView) rootView5.findViewById(R.id.btn_location_car_people);
        markers = new ArrayList<>();

        baiduMaps.showMap(mapView, 17f);
        baiduMaps.initOnActivity(getActivity());
        baiduMaps.startLocation(new TrackLocationCallback(TrackFrag.this));
    }

    /**
     * List updates are ignored; this screen takes points one at a time through showMarker.
     */
    @Override
    public void showMarkers(List markerDataEntityList) {

    }

    @Override
    public void showMarker(MarkerDataEntity markerDataEntity) {
        // Only the previous accepted heart time is compared. For example, heart times 100, 100,
        // 120 add two markers, but 100, 120, 100 add three.
        if (lastHeartTime == markerDataEntity.getHeart_time()) {
            return;
        }
        markerDataEntity.setMore(false);
        markers.add(markerDataEntity);
        // The full accumulated list is passed on each call, together with the perspective box
        // state.
        baiduMaps.addOverlays(markers, R.drawable.car, perspectiveBox.isChecked());
        lastHeartTime = markerDataEntity.getHeart_time();
    }

    @Override
    public void showJoinIns(List<JoinIns> list) {
    }

    @Override
    public void showMessage(String message) {
        activity.setTitle(message);
    }

    public void refresh() {
        // With no points yet, centering is skipped, but the countdown still starts.
        if (markers.size() != 0) {
            MarkerDataEntity markerDataEntity = markers.get(markers.size() - 1);
            LatLng ll = new LatLng(markerDataEntity.getLat(), markerDataEntity.getLng());
            baiduMaps.setCenter(ll);
        }
        tracker.startCountdown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing a fragment does not pause or resume it, so the timer is stopped and
        // restarted here as well as in onPause and onResume.
        if (hidden) {
            tracker.cancelTimer();
        } else {
            tracker.restartCountdown();
        }
    }

    public void showLocationDialog(final Context context) {
        if (context instanceof Activity) {//PS：先强制转换成Activity
            // No dialog is built for an activity that is finishing. A context that is not an
            // Activity goes straight to the builder.
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // The dialog is not cancelable, so only its buttons close it. The positive one turns the
        // tip off through ConfirmDialogListener, and the negative one only dismisses.
        new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_info) //设置标题图片
                .setCancelable(false)
                .setTitle(getString(R.string.please_note))
                .setMessage(getString(R.string.str_loc_content))
                .setPositiveButton(getString(R.string.no_longer_tip), new ConfirmDialogListener(TrackFrag.this))
                .setNegativeButton(getString(R.string.home_quxiao), new CancelDialogListener(TrackFrag.this))
                .create()
                .show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_location_car_people) {
            // The flag is cleared before each new location request, so the callback for this click
            // can start navigation once.
            naviStarted = false;
            baiduMaps.startLocation(new NaviStartCallback(TrackFrag.this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is cancelled on pause and restarted on resume, alongside pausing and resuming
        // the map.
        tracker.cancelTimer();
        baiduMaps.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.restartCountdown();
        baiduMaps.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tracker.cancelTimer();
        // On destroy the timer is cancelled, queued map messages are cleared and the location
        // request is stopped.
        baiduMaps.clearPendingMessages();
        baiduMaps.stopLocation();

    }
}

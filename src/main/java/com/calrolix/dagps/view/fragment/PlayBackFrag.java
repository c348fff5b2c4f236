/*
 * Track playback screen. initViews creates TrackHistoryPresenter and a MapController on the map
 * view, then requests the device location. The presenter returns points through showMarkers, which
 * posts them to PlaybackHandler; the handler sets the progress-bar range and adds the markers. The
 * play and point boxes, the progress and speed bars, and the plus and minus speed buttons reach
 * the MapController through helper listener classes, which use this fragment's package-private
 * fields. The map reports back through onStateChanged and onReady, and pause, resume and destroy
 * are passed on to the controller.
 */
package com.calrolix.dagps.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.BaiduCallback;
import com.calrolix.dagps.presenter.TrackHistoryPresenter;
import com.calrolix.dagps.view.act.CarLocAct;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.BaiduMap.MapController;
import com.example.BaiduMap.callback.ChangeListener;

import java.util.List;
import java.util.TreeMap;

public class PlayBackFrag extends BaseFragment implements BaiduCallback, View.OnClickListener, ChangeListener {

    /**
     * These fields are package-private because the helper listener, handler and runnable classes
     * in this package read them.
     */
    MapController baiduMaps;
    private View rootView3;
    private TextureMapView mapView;
    CheckBox playButton;
    CheckBox pointCheckBox;
    SeekBar progressBar;
    SeekBar speedBar;
    private TextView subView, addView;
    private LinearLayout playLayout;
    private TrackHistoryPresenter presenter;

    /**
     * Last position of the progress bar, written by PlaybackSeekListener.
     */
    int currentProgress = 0;
    CarLocAct activity;
    /**
     * These are built when the fragment is constructed, before any view exists. They only keep the
     * fragment and read its widgets when events fire, after initViews has run.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new PlayCheckedListener(PlayBackFrag.this);
    private SeekBar.OnSeekBarChangeListener seekListener = new PlaybackSeekListener(PlayBackFrag.this);
    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * the fragment, so the marker work in showMarkers runs on that thread.
     */
    Handler handler = new PlaybackHandler(PlayBackFrag.this);

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView3 = inflater.inflate(R.layout.frag_playback, null);
        return rootView3;
    }

    @Override
    public void onReady() {
        // The work is wrapped in runOnUiThread because PlaybackEndRunnable changes a view's
        // visibility, which has to happen on the UI thread.
        getActivity().runOnUiThread(new PlaybackEndRunnable(PlayBackFrag.this));
    }

    @Override
    public void initViews() {
        presenter = new TrackHistoryPresenter(getActivity(), this);


        mapView = (TextureMapView) rootView3.findViewById(R.id.mv_playback);
        playButton = (CheckBox) rootView3.findViewById(R.id.btn_play);
        pointCheckBox = (CheckBox) rootView3.findViewById(R.id.cb_p);
        playLayout = (LinearLayout) rootView3.findViewById(R.id.rl_play);
        progressBar = (SeekBar) rootView3.findViewById(R.id.seekBar_play);
        speedBar = (SeekBar) rootView3.findViewById(R.id.sb_speed);
        subView = (TextView) rootView3.findViewById(R.id.tv_sub);
        addView = (TextView) rootView3.findViewById(R.id.tv_add);

        baiduMaps = new MapController();
        baiduMaps.initContext(getActivity());
        baiduMaps.showMap(mapView, 15f);
        // activity is assigned before startLocation because MyLocationCallback reads
        // fragment.activity when the fix arrives.
        activity = (CarLocAct) getActivity();
        baiduMaps.startLocation(new MyLocationCallback(PlayBackFrag.this));
    }

    @Override
    public boolean hasData() {
        return false;
    }

    @Override
    public void setListeners() {
        playButton.setOnCheckedChangeListener(checkedListener);
        pointCheckBox.setOnCheckedChangeListener(checkedListener);
        progressBar.setOnSeekBarChangeListener(seekListener);
        speedBar.setOnSeekBarChangeListener(seekListener);

        addView.setOnClickListener(this);
        subView.setOnClickListener(this);
    }

    @Override
    public void showMarkers(List<MarkerDataEntity> markerDataEntityList) {
        // Only obj is set on the message, and PlaybackHandler treats every message it receives as
        // a marker list.
        Message msg = new Message();
        msg.obj = markerDataEntityList;
        handler.sendMessage(msg);
    }

    @Override
    public void showMaps(TreeMap... treeMaps) {

    }

    @Override
    public void onStateChanged(int progress, boolean playEnd) {
        // A report equal to the bar's current position unchecks play. Otherwise the bar moves, and
        // playEnd also unchecks play. For example, with the bar at 4, (4, false) unchecks play,
        // and (5, true) unchecks play and moves the bar to 5. setChecked and setProgress fire the
        // registered listeners, so these calls reach setTrackingEnabled and setSelectedIndex.
        if (progress == progressBar.getProgress()) {
            playButton.setChecked(false);
        } else {
            if (playEnd) {
                playButton.setChecked(false);
            }
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void showLists(List... lists) {

    }

    public void resetPlayback() {
        // The dialog itself is built and handled by TrackHistoryPresenter.
        presenter.showCustomDialog();
    }

    @Override
    public void onClick(View v) {
        // Plus raises the speed bar by one, for example from 3 to 4, and the bar's own maximum
        // bounds the result. Minus lowers it by one with a floor of 0. Each change fires
        // PlaybackSeekListener, which passes the new value to setRefreshInterval.
        if (v == addView) {
            int progress = speedBar.getProgress();
            if (progress <= 10) {
                speedBar.setProgress(progress + 1);
            } else {
                speedBar.setProgress(10);
            }
        } else if (v == subView) {
            int progress = speedBar.getProgress();
            com.calrolix.ffb.desnutilslib.log.LogUtil.log("PlayBackFrag", "progress--!!!````" + progress);
            if (progress > 0) {
                speedBar.setProgress(progress - 1);
            } else {
                speedBar.setProgress(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This clears the controller's queued messages and stops the location request started in
        // initViews.
        baiduMaps.clearPendingMessages();
        baiduMaps.stopLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map controller is paused and resumed in step with the fragment's lifecycle.
        baiduMaps.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        baiduMaps.resume();
    }
}

/*
 * Plays back a vehicle's route on a Baidu map. initViews finds the views and attaches a
 * BaiduMapController to the MapView, then hands the route data and date from the starting intent
 * to a listener that acts once the map has loaded. Presenter results arrive through the
 * BaiduCallback methods: marker lists are posted to the handler as message 1, while marker maps
 * and the ready signal are run on the UI thread. The controller follows the activity's pause,
 * resume and destroy calls, and most fields are package-private so the listener, handler and
 * runnable classes here can read and change them.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.calrolix.dagps.BaseAct;
import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.BaiduCallback;
import com.calrolix.dagps.presenter.TrackHistoryPresenter;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.BaiduMap.BaiduMapController;
import com.example.BaiduMap.callback.ChangeListener;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;

import java.util.List;
import java.util.TreeMap;

public class PlayBackAct extends BaseAct implements BaiduCallback, View.OnClickListener, ChangeListener {
    /**
     * Compared with 0 in onClick: a toggle press with playState 0 checks playCheck, which hands
     * control to the shared checked listener.
     */
    int playState = 0;
    RelativeLayout rootLayout;
    LinearLayout playLayout;
    private MapView mapView;
    BaiduMapController  playbackController;
    View controlPanel;
    CheckBox lbsCheck;
    private CheckBox satelliteCheck;
    CheckBox playCheck, pointCheck;
    SeekBar playSeekBar, speedSeekBar;
    private TextView subText, addText;
    TextView toggleText;
    int maxCount, minCount;
    int listSize = 0;
    boolean firstLoad = true;
    /**
     * Built when the activity object is constructed, before onCreateAct runs, so it is never null
     * afterwards.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new PlayBackLayoutListener(this);
    TrackHistoryPresenter presenter;
    /**
     * Four marker tables keyed by String; TreeMap iterates them in sorted key order.
     */
    TreeMap<String, MarkerDataEntity> stationMarkers = new TreeMap<>();
    TreeMap<String, MarkerDataEntity> vehicleMarkers = new TreeMap<>();
    TreeMap<String, MarkerDataEntity> alarmMarkers = new TreeMap<>();
    TreeMap<String, MarkerDataEntity> wifiMarkers = new TreeMap<>();

    private CompoundButton.OnCheckedChangeListener checkListener = new PlayBackCheckedListener(this);

    private SeekBar.OnSeekBarChangeListener seekListener = new PlayBackSeekBarListener(this);

    /**
     * Takes message 1 with the marker list from showMarkers and message 3 from the toggle press;
     * sendMessage only queues, so callers return at once.
     */
    Handler handler = new PlayBackHandler(this);

    /**
     * One touch listener shared by the speed buttons, both seek bars and the play box, set next to
     * their other listeners in bindListeners.
     */
    View.OnTouchListener touchListener = new PlayBackTouchListener(this);

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.frag_playback);
    }

    @Override
    public boolean hasData() {
        // Reports true exactly while the cb_lbs check box is checked.
        return lbsCheck.isChecked();
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.home_lishiguiji));
        Button tvTitleRight = getRightButton();
        // The right title button is hidden but still given the date-prompt text, and the
        // map-loaded listener receives it.
        tvTitleRight.setVisibility(View.GONE);
        String date = getString(R.string.guiji_qingxuanzeshijian);
        tvTitleRight.setText(date);
        presenter = new TrackHistoryPresenter(this, this);
        mapView = (MapView) findViewById(R.id.mv_playback);
        playCheck = findViewById(R.id.btn_play);
        satelliteCheck = findViewById(R.id.cb_satellite);
        pointCheck = findViewById(R.id.cb_p);
        lbsCheck = findViewById(R.id.cb_lbs);
        playLayout = findViewById(R.id.rl_play);
        playSeekBar = findViewById(R.id.seekBar_play);
        speedSeekBar = findViewById(R.id.sb_speed);
        subText = findViewById(R.id.tv_sub);
        addText = findViewById(R.id.tv_add);
        toggleText = findViewById(R.id.imageButton);
        controlPanel = findViewById(R.id.rr_playback_ctrl);
        playbackController = new BaiduMapController();
        playbackController.initContext(getActivityContext());
        // Attached with zoom level 15 and the last argument false, then display mode 0 and
        // tracking turned off.
        playbackController.attachMapWithControls(mapView, 15.0F, false);
        playbackController.setDisplayMode(0);
        playbackController.setTrackingEnabled(false);
        Intent intent=getIntent();
        String dateStr = intent.getStringExtra("date");
        Route.RouteData routeData = (Route.RouteData) intent.getSerializableExtra("routeData");
        // getStringExtra and getSerializableExtra return null when the starter did not put "date"
        // or "routeData", and the listener gets the values as they are.
        playbackController.setMapLoadedListener(new PlayBackMapLoadedListener(this, routeData, tvTitleRight, dateStr));
    }

    @Override
    public void bindListeners() {
        playCheck.setOnCheckedChangeListener(checkListener);
        pointCheck.setOnCheckedChangeListener(checkListener);
        lbsCheck.setOnCheckedChangeListener(checkListener);
        satelliteCheck.setOnCheckedChangeListener(checkListener);
        playSeekBar.setOnSeekBarChangeListener(seekListener);
        speedSeekBar.setOnSeekBarChangeListener(seekListener);
        addText.setOnClickListener(this);
        subText.setOnClickListener(this);
        toggleText.setOnClickListener(this);

        subText.setOnTouchListener(touchListener);
        addText.setOnTouchListener(touchListener);
        speedSeekBar.setOnTouchListener(touchListener);
        playSeekBar.setOnTouchListener(touchListener);
        playCheck.setOnTouchListener(touchListener);
    }

    @Override
    public void onReady() {
        // runOnUiThread runs the runnable at once when already on the UI thread, and otherwise
        // posts it there.
        runOnUiThread(new PlayBackHideRunnable(this));
    }

    @Override
    public void onClick(View v) {
        if (v == addText) {
            int p = speedSeekBar.getProgress();
            // Speed step up: progress 3 becomes 4, and a progress above 10 is set to 10.
            int newP = p > 10 ? 10 : p + 1;
            speedSeekBar.setProgress(newP);
        } else if (v == subText) {
            int p = speedSeekBar.getProgress();
            LogUtil.log("vivi", "progress--!!!````" + p);
            // Speed step down, floored at 0: progress 4 becomes 3, and progress 0 stays 0.
            int newP = p > 0 ? p - 1 : 0;
            speedSeekBar.setProgress(newP);
        } else if (toggleText == v) {
            if (playLayout.getVisibility() == View.GONE) {
                // Sends what 3 with zero delay only while the play panel is GONE.
                handler.sendEmptyMessageDelayed(3, 0);
            }
            if (playState == 0) {
                playCheck.setChecked(true);
            }
        }
    }

    @Override
    public void onProgress(int position) {
        // The presenter's custom dialog is shown whatever position value arrives.
        presenter.showCustomDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending controller messages are cleared and location stopped after super.onDestroy().
        playbackController.clearPendingMessages();
        playbackController.stopLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map controller is paused and resumed in step with the activity.
        playbackController.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        playbackController.resume();
    }

    @Override
    public void onStateChanged(int distance, boolean needReset) {
        // If distance equals the bar's current progress, play is unchecked without moving the bar;
        // for example, progress 40 and distance 40 stops play. Otherwise needReset unchecks play
        // first, and the bar then moves to distance.
        if (distance == playSeekBar.getProgress()) {
            playCheck.setChecked(false);
        } else {
            if (needReset) {
                playCheck.setChecked(false);
            }
            playSeekBar.setProgress(distance);
        }
    }

    @Override
    public void showMarkers(List<MarkerDataEntity> markers) {
        // listSize is set on the calling thread before the hand-off, so it is current before the
        // handler runs; the list travels as message.obj with what 1.
        listSize = markers.size();
        Message message = new Message();
        message.obj = markers;
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public void showLists(List... arg) {
    }

    @Override
    public void showMaps(TreeMap... maps) {
        // All maps are passed together to PlayBackMapsRunnable on the UI thread.
        runOnUiThread(new PlayBackMapsRunnable(this, maps));
    }

}

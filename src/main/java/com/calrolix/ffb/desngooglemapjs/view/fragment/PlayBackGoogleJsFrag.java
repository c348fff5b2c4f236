/*
 * Second playback screen: a ProgressWebView map page with play, speed, progress and layer check
 * boxes, driven by TrackHistoryPresenter through CarInfoListener callbacks. Car lists, marker maps
 * and resets arrive through onCarsReceived, onMapsReceived, onListsReceived and onReset, which
 * hand work to PlaybackHandler or post Runnables to the UI thread. Playback follows index, paused
 * and speed, shared with the handler and listener classes, and setPlaying and seekTo both drive it
 * with message 12. Device locations arrive through onLocation and are posted to the UI thread as
 * MoveCenterRunnable.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.content.Context;
import android.location.Location;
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

import com.calrolix.dagps.view.fragment.BaseFragment;
import com.calrolix.ffb.basemapdesn.location.GpsManager;
import com.calrolix.ffb.basemapdesn.search.poi.PoiSearchTask;
import com.calrolix.ffb.baseacitylib.view.view.ProgressWebView;
import com.calrolix.ffb.desngooglemapjs.R;
import com.calrolix.ffb.desngooglemapjs.a.SessionHelper;
import com.calrolix.ffb.desngooglemapjs.b.CarInfoListener;
import com.calrolix.ffb.desngooglemapjs.presenter.TrackHistoryPresenter;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.calrolix.timepicker.util.DateUtils2;
import com.example.ZhongxingLib.entity.CarInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PlayBackGoogleJsFrag extends BaseFragment implements CarInfoListener, View.OnClickListener,GpsManager.LocationCallback {
    private View rootView;
    ProgressWebView webView;
    TrackHistoryPresenter presenter;
    CheckBox playCheckBox, pointCheckBox, lbsCheckBox, satelliteCheckBox;
    SeekBar progressBar;
    SeekBar speedBar;
    private TextView subText;
    private TextView addText;

    /**
     * index is the playback position; size is the length of the last list passed to
     * onCarsReceived.
     */
    int index = 0, size = 0;
    boolean firstLoad = true;

    /**
     * TreeMap keeps each map's entries sorted by their string keys, which fixes the order they are
     * iterated in.
     */
    TreeMap<String, CarInfo> pathA = new TreeMap<String, CarInfo>(), pathB = new TreeMap<String, CarInfo>(),
            pathC = new TreeMap<String, CarInfo>(), pathD = new TreeMap<String, CarInfo>();
    private CompoundButton.OnCheckedChangeListener checkListener = new PlaybackCheckListener(this);
    private SeekBar.OnSeekBarChangeListener seekListener = new PlaybackSeekListener(this);
    /**
     * Speed bar progress plus one, set by setSpeed; it starts at 5.
     */
    int speed = 5;
    /**
     * True while playback is stopped; set by setPlaying and seekTo.
     */
    boolean paused = false;
    /**
     * Step message code, cancelled and re-sent by setPlaying and sent once by seekTo when clear is
     * true.
     */
    private final int MSG_PLAY = 12;
    List<CarInfo> carInfos = new ArrayList<>();
    Gson gson = new Gson();

    /**
     * Receives message 1 with each car list, message 3 from the history button and MSG_PLAY steps.
     */
    Handler handler = new PlaybackHandler(this);

    View controlsView;

    private Object createJsBridge() {
        return new PlaybackJsInterface(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_google_js_playback_stopover_point, null);
        return rootView;
    }

    @Override
    public void onReset() {
        // The reset work runs as ResetPlaybackTask on the UI thread.
        getActivity().runOnUiThread(new ResetPlaybackTask(this));
    }

    public void showAddress(double lat, double lon, TextView textView) {
        PoiSearchTask.search(getActivity(), lat, lon, true, "GOOGLE",new PlaybackTextCallback(this,textView));
    }

    public void setSpeed(int speed) {
        // Speed bar progress 0 maps to speed 1, and progress 4 to speed 5.
        this.speed = speed + 1;
    }

    public void setProgress(int progress, boolean clear) {

        // Unchecking play fires checkListener before the bar moves.
        if (clear) {
            playCheckBox.setChecked(false);
        }
        progressBar.setProgress(progress);
    }

    @Override
    public void onLocation(Context context, Location location) {
            // Each location callback is marshalled to the UI thread as a MoveCenterRunnable
            // carrying the fix.
            getActivity().runOnUiThread(new MoveCenterRunnable(this, location));

    }

    @Override
    public void onCarsReceived(List<CarInfo> data) {
        // size is recorded before the list is queued, so it holds the new count even before the
        // handler processes message 1.
        size = data.size();
        Message msg = new Message();
        msg.obj = data;
        msg.what = 1;
        handler.sendMessage(msg);
    }

    public void setPlaying(boolean playing) {
        if(carInfos.size()==0){//没有数据不可以播放
            return;
        }
        // Both branches cancel queued steps so at most one chain runs; true then starts a step at
        // once.
        paused = !playing;
        if (!playing) {
            handler.removeMessages(MSG_PLAY);
        } else {
            handler.removeMessages(MSG_PLAY);
            handler.sendEmptyMessage(MSG_PLAY);
        }
    }

    @Override
    public void onListsReceived(List... lists) {
        getActivity().runOnUiThread(new NoopPlaybackRunnable(this));

    }

    @Override
    public void onMapsReceived(TreeMap... maps) {
        // The maps are passed on as given to UpdateMarkersRunnable on the UI thread.
        getActivity().runOnUiThread(new UpdateMarkersRunnable(this, maps));

    }

    TextView titleText;
    @Override
    public void initViews() {
        webView = (ProgressWebView) rootView.findViewById(R.id.wv_playback);
        playCheckBox = (CheckBox) rootView.findViewById(R.id.btn_play);
        satelliteCheckBox = (CheckBox) rootView.findViewById(R.id.cb_satellite);
        pointCheckBox = (CheckBox) rootView.findViewById(R.id.cb_p);
        lbsCheckBox = (CheckBox) rootView.findViewById(R.id.cb_lbs);
        controlLayout = (LinearLayout) rootView.findViewById(R.id.rl_play);
        progressBar = (SeekBar) rootView.findViewById(R.id.seekBar_play);
        speedBar = (SeekBar) rootView.findViewById(R.id.sb_speed);
        subText = (TextView) rootView.findViewById(R.id.tv_sub);
        addText = (TextView) rootView.findViewById(R.id.tv_add);
        historyText = (TextView) rootView.findViewById(R.id.imageButton);
        controlsView = rootView.findViewById(R.id.rr_playback_ctrl);
        titleText = (TextView)rootView.findViewById(R.id.tv_loaction_history);
        titleText.setVisibility(View.VISIBLE);
        DateUtils2.getInstance();

        webView.setProgressChanged(new PageProgressListener(this));

        // Page scripts reach PlaybackJsInterface as window.android.
        webView.addJavascriptInterface(createJsBridge(), "android");
        webView.loadUrl(SessionHelper.MAP_URL);
    }

    public void seekTo(int progress, boolean clear) {
        index = progress;
        // clear is true when play is unchecked; the handler then gets one step for the chosen
        // point while paused is true.
        paused = clear;
        if (clear) {
            handler.sendEmptyMessage(MSG_PLAY);
        }

        int size1 = carInfos.size();
        // At the end, e.g. progress 80 with 80 cars, play is unchecked and the bar stays at 80
        // rather than rewinding.
        if(size1>0&&progress==size1){//回放完毕
            setProgress(size1,true);
            paused = true;
        }
    }

    @Override
    public void setListeners() {
        // The presenter is created here, after initViews has found the views that every line below
        // relies on.
        presenter = new TrackHistoryPresenter(getActivity(), this);
        satelliteCheckBox.setOnCheckedChangeListener(checkListener);
        playCheckBox.setOnCheckedChangeListener(checkListener);
        pointCheckBox.setOnCheckedChangeListener(checkListener);
        lbsCheckBox.setOnCheckedChangeListener(checkListener);
        progressBar.setOnSeekBarChangeListener(seekListener);
        speedBar.setOnSeekBarChangeListener(seekListener);
        addText.setOnClickListener(this);
        subText.setOnClickListener(this);
        historyText.setOnClickListener(this);

        // touchListener is assigned in its field initializer, which runs at construction, so it is
        // set here although declared below.
        subText.setOnTouchListener(touchListener);
        addText.setOnTouchListener(touchListener);
        speedBar.setOnTouchListener(touchListener);
        progressBar.setOnTouchListener(touchListener);
        playCheckBox.setOnTouchListener(touchListener);
    }

    View.OnTouchListener touchListener = new PlaybackTouchListener(this);

    @Override
    public void onClick(View v) {
        if (v == addText) {
            int progress = speedBar.getProgress();
            // Plus raises speed bar progress by one; SeekBar.setProgress keeps the value inside
            // the bar's range.
            if (progress <= 10) {
                progress = progress + 1;
            } else {
                progress = 10;
            }
            speedBar.setProgress(progress);
        } else if (v == subText) {
            int progress = speedBar.getProgress();
            LogUtil.info("vivi", "progress--!!!````" + progress);
            // Minus lowers it by one but never below 0.
            if (progress > 0) {
                progress = progress - 1;
            } else {
                progress = 0;
            }
            speedBar.setProgress(progress);
        }else if(historyText==v){
            // When the control layout is gone, the handler is sent message 3 with no delay.
            if(View.GONE==controlLayout.getVisibility()){
                handler.sendEmptyMessageDelayed(3,0);
            }
            //弹出播放界面的同时要自动开始播放
            if(index==0) {
                // Checking the box fires checkListener; at any other index the play state is left
                // as it is.
                playCheckBox.setChecked(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops GpsManager location callbacks to this fragment.
        GpsManager.getInstance(getActivity()).removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    LinearLayout controlLayout;
    TextView historyText;


}

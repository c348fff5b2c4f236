/*
 * Plays back a recorded vehicle track on a map page loaded in a WebView. TimeSelectPresenter
 * delivers points through onDataReceived, which stores them in carInfos, sizes the progress bar
 * and has PlayBackHandler draw the whole line; playback then runs as a chain of message 12, each
 * showing carInfos[index], advancing index and rescheduling itself while not paused. The play box,
 * progress bar and speed bar feed setPlaying, seekTo and setSpeed through PlayCheckedListener and
 * PlayProgressListener, and index, paused and speed are the state these methods share with the
 * handler. initViews must run before setListeners, since setListeners uses the views it finds.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calrolix.dagps.view.fragment.BaseFragment;
import com.calrolix.ffb.basemapdesn.search.poi.PoiSearchTask;
import com.calrolix.ffb.desngooglemapjs.R;
import com.calrolix.ffb.desngooglemapjs.a.SessionHelper;
import com.calrolix.ffb.desngooglemapjs.b.TrackDataListener;
import com.calrolix.ffb.desngooglemapjs.presenter.TimeSelectPresenter;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.entity.CarInfo;

import java.util.ArrayList;
import java.util.List;

public class GoogleJsPlayBackFrag extends BaseFragment implements TrackDataListener,View.OnClickListener {
    private View rootView;
    WebView webView;
    public TimeSelectPresenter presenter;
    CheckBox playCheckBox;
    SeekBar progressBar;
    SeekBar speedBar;
    private TextView subText;
    private TextView addText;

    /**
     * Read and cleared by PlayBackChromeClient so that GPS is started only on the first completed
     * page load.
     */
    boolean firstLoad = true;
    /**
     * Position in carInfos of the next point to show; it also mirrors the progress bar, whose
     * range runs from 0 to carInfos.size().
     */
    int index = 0;
    private int count=0;
    /**
     * Speed bar progress plus one; PlayBackHandler waits 50 * (10 - speed) ms between steps, which
     * is 250 ms at the starting value 5.
     */
    int speed = 5;
    List<CarInfo> carInfos = new ArrayList<>();

    boolean hidden = false;
    private LinearLayout controlLayout;
    private CompoundButton.OnCheckedChangeListener checkListener = new PlayCheckedListener(this);
    private SeekBar.OnSeekBarChangeListener seekListener = new PlayProgressListener(this);
    /**
     * PlayBackHandler checks these codes as the literals 11 and 12, so the two must stay equal.
     */
    private final int MSG_DRAW_LINES = 11;
    private final int MSG_MOVE_POINT = 12;
    private boolean playing = true;
    Handler handler = new PlayBackHandler(this);
    /**
     * True while playback is stopped; PlayBackHandler still shows the point at index but does not
     * advance or reschedule.
     */
    boolean paused = false;

    private BroadcastReceiver receiver = new LocationReceiver(this);

    private Object createJsBridge() {
        return new JsInterface(this);
    }

    /**
     * Empties the track and rewinds to 0; setting the bar fires PlayProgressListener, and the draw
     * message carries no list, so historydrawlines receives the text null.
     */
    final void clearTrack() {
        carInfos.clear();
        index = 0;
        progressBar.setProgress(index);
        handler.sendEmptyMessage(MSG_DRAW_LINES);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_google_js_playback, null);
        return rootView;
    }

    @Override
    public void onClear() {
        // Posted to the UI thread because clearing touches the seek bar and the WebView.
        getActivity().runOnUiThread(new ClearOverlaysRunnable(this));
    }

    public void showAddress(double lat, double lon, TextView textView) {
        // Reverse geocodes the point with the GOOGLE source and hands the result to a TextCallback
        // bound to textView.
        PoiSearchTask.search(getActivity(), lat, lon, true, "GOOGLE", new TextCallback(this,textView));
    }

    public void setSpeed(int speed) {
        // Speed bar progress 0 maps to speed 1, and progress 4 to speed 5.
        this.speed = speed + 1;
    }

    public void setProgress(int progress, boolean clear) {
        // Unchecking play fires PlayCheckedListener, which stops playback before the bar moves.
        if (clear) {
            playCheckBox.setChecked(false);
        }
        progressBar.setProgress(progress);
    }

    @Override
    public void onDataReceived(List data) {
        // Clearing first keeps a new result from mixing with the old track; an empty result
        // returns below with the map already cleared.
        clearTrack();
        List<String> latlngs = new ArrayList<>();

        carInfos.addAll(data);
        for (CarInfo carInfo : (List<CarInfo>) data) {
            // For example, lat 22.5 and lng 114.1 give {'lat':'22.5','lng':'114.1'}.
            latlngs.add(String.format("{'lat':'%s','lng':'%s'}", carInfo.getLat(), carInfo.getLng()));
        }

        if(latlngs.size()<=0){
            return;
        }

        // Max equals the point count, so progress equal to size lies past the last point, which
        // seekTo treats as finished.
        progressBar.setMax(carInfos.size());
        Message msg = new Message();
        msg.obj = latlngs;
        msg.what = MSG_DRAW_LINES;
        handler.sendMessage(msg);
    }

    public void setPlaying(boolean playing) {
        if(carInfos.size()==0){//没有数据不可以播放
            return;
        }
        paused = !playing;
        if (!playing) {
            // Both branches drop queued steps so at most one step chain runs; playing then starts
            // a step right away.
            handler.removeMessages(MSG_MOVE_POINT);
        } else {
            handler.removeMessages(MSG_MOVE_POINT);
            handler.sendEmptyMessage(MSG_MOVE_POINT);
        }
    }

    @Override
    public void initViews() {
        // The receiver gets "EXTRA_ONLOCATIONCHANGE" local broadcasts until onDestroy unregisters
        // it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("EXTRA_ONLOCATIONCHANGE"));
        presenter = new TimeSelectPresenter(getActivity(), this);
        webView = (WebView) rootView.findViewById(R.id.wv_playback);
        playCheckBox = (CheckBox) rootView.findViewById(R.id.btn_play);
        controlLayout = (LinearLayout) rootView.findViewById(R.id.rl_play);
        progressBar = (SeekBar) rootView.findViewById(R.id.seekBar_play);
        speedBar = (SeekBar) rootView.findViewById(R.id.sb_speed);
        subText = (TextView) rootView.findViewById(R.id.tv_sub);
        addText = (TextView) rootView.findViewById(R.id.tv_add);
        addrText = (TextView) rootView.findViewById(R.id.tv_addr);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new com.calrolix.ffb.baseacitylib.view.view.SslWebViewClient(getActivity()));
        // Page scripts reach JsInterface as window.android.
        webView.addJavascriptInterface(createJsBridge(), "android");
        webView.loadUrl(SessionHelper.MAP_URL);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(getActivity().getFilesDir().getPath());
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebChromeClient(new PlayBackChromeClient(this));
    }
    TextView addrText;
    public void seekTo(int progress, boolean clear) {
        // clear is true when play is unchecked: the point at progress is then shown once and,
        // being paused, not advanced.
        index = progress;
        paused = clear;
        if (clear) {
            handler.sendEmptyMessage(MSG_MOVE_POINT);
        }

        // At the end, e.g. progress 120 with 120 points, play is unchecked and the bar rewound;
        // that bar change re-enters seekTo(0, true) through PlayProgressListener and shows point
        // 0, and paused stays true.
        if(carInfos.size()>0&&progress==carInfos.size()){//回放完毕
            setProgress(0,true);
            paused = true;
        }
    }

    @Override
    public void setListeners() {
        playCheckBox.setOnCheckedChangeListener(checkListener);
        progressBar.setOnSeekBarChangeListener(seekListener);
        speedBar.setOnSeekBarChangeListener(seekListener);
        addText.setOnClickListener(this);
        subText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Plus raises speed bar progress by one; SeekBar.setProgress keeps the value inside the
        // bar's range, and the bar's listener updates speed.
        if(v==addText){
            int progress = speedBar.getProgress();
            if(progress<=10){
                progress= progress+1;
            }else {
                progress = 10;
            }
            speedBar.setProgress(progress);
        }else if(v==subText){
            // Minus lowers it by one but never below 0.
            int progress = speedBar.getProgress();
            LogUtil.info("vivi","progress--!!!````"+progress);
            if(progress>0){
                progress= progress-1;
            }else {
                progress = 0;
            }
            speedBar.setProgress(progress);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered here to pair with the registration in initViews.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }}

/*
 * Replays a recorded route on the JavaScript map page. TimeSelectPresenter delivers the points to
 * onDataReceived, which keeps them in carList, turns each into a small lat/lng object literal and
 * hands the list to PlayBackTrackHandler as a what-11 message, while what-12 messages step
 * playback. Playback position comes back through onPositionChanged, and the play checkbox,
 * progress bar and speed bar report through PlayBackToggleListener and PlayBackProgressListener. A
 * LocationReceiver2 registered in initViews for EXTRA_ONLOCATIONCHANGE broadcasts is unregistered
 * in onDestroy.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calrolix.ffb.baseacitylib.view.view.SslWebViewClient;
import com.calrolix.ffb.desngooglemapjs.DLBaseAct;
import com.calrolix.ffb.desngooglemapjs.R;
import com.calrolix.ffb.desngooglemapjs.b.TrackDataListener;
import com.calrolix.ffb.desngooglemapjs.a.SessionHelper;
import com.calrolix.ffb.desngooglemapjs.presenter.TimeSelectPresenter;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoogleJSPlayBackBaseAct extends DLBaseAct implements TrackDataListener, View.OnClickListener {
    WebView webView;
    public TimeSelectPresenter presenter;
    CheckBox playCheck;
    CheckBox satelliteCheck;
    SeekBar progressBar;
    SeekBar speedBar;
    private TextView subButton;
    private TextView addButton;
    TextView addressView;
    boolean autoPlay = true;
    /**
     * Index into carList of the current playback point; a position equal to carList.size() means
     * the end.
     */
    int index = 0;
    private int pending = 0;
    /**
     * Playback speed level, one more than the speed value passed to setPlaySpeed; starts at 5.
     */
    int speedLevel = 5;
    /**
     * Route points of the current replay; emptied by resetRoute and refilled by onDataReceived.
     */
    List<CarInfo> carList = new ArrayList();
    boolean finished = false;
    private LinearLayout controlBar;
    /**
     * Matching the literal what codes 11 and 12 sent to handler below.
     */
    private final int MSG_LOAD = 11;
    private final int MSG_PLAY = 12;
    private boolean active = true;
    Handler handler = new PlayBackTrackHandler(this);
    boolean playing = false;
    private CompoundButton.OnCheckedChangeListener checkListener = new PlayBackToggleListener(this);
    private SeekBar.OnSeekBarChangeListener seekListener = new PlayBackProgressListener(this);
    private BroadcastReceiver locationReceiver = new LocationReceiver2(this);

    private Object createJsBridge() {
        return new PlayBackJsInterface(this);
    }

    /**
     * Clears the route and sends an empty what-11 message (obj null) to the handler, ahead of any
     * new route message.
     */
    final void resetRoute() {
        this.carList.clear();
        this.index = 0;
        this.progressBar.setProgress(0);
        this.handler.sendEmptyMessage(11);
    }

    @Override
    public void onClear() {
        // Posts ClearPlayBackRunnable to the UI thread instead of running it on the caller's
        // thread.
        this.runOnUiThread(new ClearPlayBackRunnable(this));
    }

    @Override
    public void onTitleButtonClick(int index) {
    }

    /**
     * stop unchecks the play checkbox first; SeekBar then clamps progress to 0..max.
     */
    public void setPlayProgress(int progress, boolean stop) {
        if (stop) {
            this.playCheck.setChecked(false);
        }

        this.progressBar.setProgress(progress);
    }

    @Override
    public void onDataReceived(List carInfoList) {
        ArrayList<String> latLngList = new ArrayList();
        // Reset first, so even an empty list clears the previous route before the early return
        // below.
        this.resetRoute();
        this.carList.addAll(carInfoList);
        Iterator iterator = carInfoList.iterator();

        while (iterator.hasNext()) {
            CarInfo carInfo = (CarInfo) iterator.next();
            // Example: lat 22.5 and lng 113.9 give {'lat':'22.5','lng':'113.9'}.
            latLngList.add(String.format("{'lat':'%s','lng':'%s'}", new Object[]{carInfo.getLat(), carInfo.getLng()}));
        }

        if (latLngList.size() <= 0) {
            return;
        } else {
            // Max is the point count, not count minus one, so position == size marks the end; 3
            // points give a 0..3 bar.
            this.progressBar.setMax(this.carList.size());
            Message message = new Message();
            message.obj = latLngList;
            message.what = 11;
            this.handler.sendMessage(message);
        }
    }

    /**
     * Example: with 3 points, position 3 sets progress 3, unchecks play and leaves playing true.
     */
    public void onPositionChanged(int position, boolean play) {
        this.index = position;
        this.playing = play;
        if (play) {
            // Queues one play step when play is true, without removing steps already queued.
            this.handler.sendEmptyMessage(12);
        }

        int i = this.carList.size();
        if (i > 0 && position == i) {
            this.setPlayProgress(i, true);
            this.playing = true;
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentLayout(R.layout.frag_google_js_playback);
    }

    public void setPlaying(boolean play) {
        // Nothing to play with an empty route, so flags and messages stay untouched.
        if (this.carList.size() == 0) {
            return;
        }
        this.playing = !play;
        if (!play) {
            this.handler.removeMessages(12);
        } else {
            // Removing pending what-12 messages first leaves at most one queued step from this
            // call, so steps do not pile up when play is toggled repeatedly.
            this.handler.removeMessages(12);
            this.handler.sendEmptyMessage(12);
        }
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so these two must stay paired.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.locationReceiver, new IntentFilter("EXTRA_ONLOCATIONCHANGE"));
        this.presenter = new TimeSelectPresenter(this, this);
        this.webView = (WebView) findViewById(R.id.wv_playback);
        this.playCheck = (CheckBox) findViewById(R.id.btn_play);
        this.satelliteCheck = (CheckBox) findViewById(R.id.cb_satellite);
        this.controlBar = (LinearLayout) findViewById(R.id.rl_play);
        this.progressBar = (SeekBar) findViewById(R.id.seekBar_play);
        this.speedBar = (SeekBar) findViewById(R.id.sb_speed);
        this.subButton = (TextView) findViewById(R.id.tv_sub);
        this.addButton = (TextView) findViewById(R.id.tv_add);
        this.addressView = (TextView) findViewById(R.id.tv_addr);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.setWebViewClient(new SslWebViewClient(this));
        this.webView.addJavascriptInterface(this.createJsBridge(), "android");
        this.webView.loadUrl(SessionHelper.MAP_URL);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.getSettings().setGeolocationDatabasePath(this.getFilesDir().getPath());
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        Intent intent = this.getIntent();
        String date = intent.getStringExtra("date");
        String time = intent.getStringExtra("time");
        Route.RouteData data = (Route.RouteData) intent.getSerializableExtra("routeData");
        String isRouteManagerAct = intent.getStringExtra("isRouteManagerAct");
        // A non-empty isRouteManagerAct hides the refresh button; otherwise it shows with the
        // time_history background.
        if (!TextUtils.isEmpty(isRouteManagerAct)) {
            this.initRefreshButton(View.GONE, 2);
        } else {
            this.initRefreshButton(View.VISIBLE, 2).setBackgroundResource(R.drawable.time_history);
        }

        // date, routeData and time are passed on to RouteChromeClient; each may be null when the
        // intent lacks that extra.
        this.webView.setWebChromeClient(new RouteChromeClient(this, date, (Route.RouteData) data, time));
    }

    @Override
    public void initListeners() {
        this.playCheck.setOnCheckedChangeListener(this.checkListener);
        this.satelliteCheck.setOnCheckedChangeListener(this.checkListener);
        this.progressBar.setOnSeekBarChangeListener(this.seekListener);
        this.speedBar.setOnSeekBarChangeListener(this.seekListener);
        this.addButton.setOnClickListener(this);
        this.subButton.setOnClickListener(this);
    }

    public void setPlaySpeed(int speed) {
        // Example: speed 0 gives level 1, speed 4 the default level 5.
        this.speedLevel = (speed + 1);
    }

    @Override
    public void onClick(View v) {
        int progress;
        if (v == this.addButton) {
            progress = this.speedBar.getProgress();
            // Increments toward the bar's limit; SeekBar.setProgress clamps anything above its
            // max.
            if (progress <= 10) {
                ++progress;
            } else {
                progress = 10;
            }

            this.speedBar.setProgress(progress);
        } else if (v == this.subButton) {
            progress = this.speedBar.getProgress();
            LogUtil.info("kiko", "progress--!!!````" + progress);
            // Decrements but never below 0.
            if (progress > 0) {
                --progress;
            } else {
                progress = 0;
            }

            this.speedBar.setProgress(progress);
        }

    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in initViews.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.locationReceiver);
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

/*
 * Edits one circular GpsUserDefence fence on the JavaScript map page: its centre, its radius from
 * 200 to 1000 chosen on a DiscreteSeekBar, and its on/off status from a ToggleButton. onInit takes
 * the fence from the intent or starts a blank one and, when a macId is given, asks
 * SettingPresenter to query the device, with results arriving in onDefenceSaved. initViews and
 * onDefenceSaved apply the same fallback, centring a missing or too small fence on the car, and
 * the title's right button sends the edited fence through saveSetting. Map drawing goes through
 * setFenceJs and clearFenceJs, which both call the page's setFence.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calrolix.ffb.baseacitylib.view.view.SslWebViewClient;
import com.calrolix.ffb.desngooglemapjs.DLBaseAct;
import com.calrolix.ffb.desngooglemapjs.R;
import com.calrolix.ffb.desngooglemapjs.b.GpsDefenceListener;
import com.calrolix.ffb.desngooglemapjs.a.SessionHelper;
import com.calrolix.ffb.desngooglemapjs.presenter.SettingPresenter;
import com.calrolix.ffb.lib_discreteseekbar.widgets.discreteseekbar.DiscreteSeekBar;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.GpsUserDefence;
import com.example.ZhongxingLib.utils.CarInfoCache;

public class GoogleJSDefenceSettingBaseAct extends DLBaseAct implements GpsDefenceListener, View.OnClickListener {
    /**
     * Working copy of the fence centre; 0.0/0.0 counts as no centre set.
     */
    double defenceLat;
    double defenceLon;
    CarInfo carInfo;
    WebView webView;
    public TextView carCenterView;
    public TextView maxView;
    GpsUserDefence defence;
    private ToggleButton fenceToggle;
    private DiscreteSeekBar seekBar = null;
    /**
     * Seekbar progress is radius minus minRadius, so its range 0..800 maps to radii 200..1000.
     */
    int minRadius = 200;
    public int maxRadius = 1000;
    int radius = 200;
    boolean initialFence = true;
    /**
     * Status written into defence on save; onDefenceSaved normalises it to 0 or 1.
     */
    int status = 0;
    SettingPresenter presenter;
    CompoundButton.OnCheckedChangeListener fenceSwitchListener = new DefenceSwitchListener(this);

    private Object createJsBridge() {
        return new DefenceJsInterface(this);
    }

    @Override
    public void onTitleButtonClick(int index) {
        // Copies status into the fence first so saveSetting sends the current on/off state.
        this.defence.setDefenceStatus(this.status);
        this.presenter.saveSetting(this.defence);
    }

    public void setFenceJs(int radius, double lat, double lng) {
        // Example: radius 500 at 22.5, 113.9 loads javascript:setFence(1, 500,22.5,113.9).
        webView.loadUrl("javascript:setFence(1, " + radius + "," + lat + "," + lng + ")");
    }

    @Override
    public void onDefenceSaved(GpsUserDefence gpsUserDefence) {
        this.defenceLat = gpsUserDefence.getDefenceLat();
        this.defenceLon = gpsUserDefence.getDefenceLon();
        this.defence = gpsUserDefence;
        // without a stored centre or with a too small radius, centre the fence on the car
        if ((this.defenceLat == 0.0 && this.defenceLon == 0.0) || gpsUserDefence.getDefenceRad() < 200){
            // The fallback radius is this.radius: 200 at first, or the last radius of at least 200
            // accepted by the else branches.
            gpsUserDefence.setDefenceLat(carInfo.getLat());
            defence.setDefenceLon(carInfo.getLng());
            defence.setDefenceRad(this.radius);
            this.defenceLat = defence.getDefenceLat();
            this.defenceLon = defence.getDefenceLon();
        }else {
            radius = (int) gpsUserDefence.getDefenceRad();
        }
        String status = "" + gpsUserDefence.getDefenceStatus();
        // Any status other than 0 counts as on and is stored as 1; for example 2 checks the toggle
        // and sets status to 1.
        if (status.equals("0") || status == "0") {
            this.fenceToggle.setChecked(false);
            this.status = 0;
        } else {
            this.fenceToggle.setChecked(true);
            this.status = 1;
        }
        // Re-read after the fallback so both branches end with the radius the fence now holds.
        this.radius = (int) gpsUserDefence.getDefenceRad();
        // Example: radius 450 gives progress 250 on the 0..800 bar.
        this.seekBar.setProgress(this.radius - this.minRadius);
        // Runs ReapplyDefenceRunnable on the UI thread once every field above holds the new fence.
        this.runOnUiThread(new ReapplyDefenceRunnable(this));
    }

    @Override
    public void onDefenceDeleted(GpsUserDefence gpsUserDefence) {
    }

    @Override
    public void onClick(View view) {
        // Moves the centre to the car but keeps the radius, then redraws; defenceLat and
        // defenceLon are left as they were.
        if (view == carCenterView) {
            defence.setDefenceLat(carInfo.getLat());
            defence.setDefenceLon(carInfo.getLng());
            setFenceJs((int) defence.getDefenceRad(), defence.getDefenceLat(), defence.getDefenceLon());
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentLayout(R.layout.act_defence_google_js_setting);
        this.defence = new GpsUserDefence();
        // carInfo comes from CarInfoCache; initViews dereferences it, so the cache must hold one.
        this.carInfo = CarInfoCache.getCarInfo(this);
        // Without a gpsUserDefence extra the fence stays a new blank GpsUserDefence and status
        // stays 0.
        if (((GpsUserDefence) getIntent().getSerializableExtra("gpsUserDefence")) != null) {
            this.defence = ((GpsUserDefence) getIntent().getSerializableExtra("gpsUserDefence"));
            this.status = this.defence.getDefenceStatus();
        }
        this.presenter = new SettingPresenter(this, this);
        // An empty or absent macId skips the device query, leaving the intent's fence as loaded.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("macId"))) {
            this.presenter.queryDevice(getIntent().getStringExtra("macId"));
        }
    }

    @Override
    public void initViews() {
        initTitleBar();
        setTitleText(getString(R.string.str_defence));
        getTitleRightView().setText(getString(R.string.home_queding));
        this.webView = ((WebView) findViewById(R.id.wv_defence_setting));
        this.carCenterView = ((TextView) findViewById(R.id.tv_car_center));
        this.maxView = ((TextView) findViewById(R.id.max_tv));
        this.maxView.setText(this.maxRadius + "");
        this.seekBar = ((DiscreteSeekBar) findViewById(R.id.seekBar_play));
        this.fenceToggle = ((ToggleButton) findViewById(R.id.tb_function_fence));
        this.carInfo.setMore(false);
        this.defenceLat = this.defence.getDefenceLat();
        this.defenceLon = this.defence.getDefenceLon();
        // Same fallback as onDefenceSaved, with the default radius 200 for a fresh fence.
        if ((this.defenceLat == 0.0 && this.defenceLon == 0.0) || this.defence.getDefenceRad() < 200) {
            this.defence.setDefenceLat(this.carInfo.getLat());
            this.defence.setDefenceLon(this.carInfo.getLng());
            this.defence.setDefenceRad(this.radius);
            this.defenceLat = this.defence.getDefenceLat();
            this.defenceLon = this.defence.getDefenceLon();
        } else {
            this.radius = ((int) this.defence.getDefenceRad());
        }
        this.seekBar.setMax(this.maxRadius - this.minRadius);
        this.seekBar.setProgress((int) this.defence.getDefenceRad() - this.minRadius);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.setWebViewClient(new SslWebViewClient(this));
        // Added before loadUrl so the first page load already sees the DefenceJsInterface as
        // "android".
        this.webView.addJavascriptInterface(createJsBridge(), "android");
        this.webView.loadUrl(SessionHelper.MAP_URL);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setWebChromeClient(new DefenceChromeClient(this));
    }

    @Override
    public void initListeners() {
        this.carCenterView.setOnClickListener(this);
        this.fenceToggle.setOnCheckedChangeListener(this.fenceSwitchListener);
        this.seekBar.setNumericTransformer(new DefenceRadiusFormatter(this));
        this.seekBar.setOnProgressChangeListener(new DefenceSeekListener(this));
    }

    public void clearFenceJs(int radius) {
        // Example: radius 300 loads javascript:setFence(0, 300), with no centre coordinates.
        this.webView.loadUrl("javascript:setFence(0, " + radius + ")");
    }

    public void setToggleVisibility(int visibility) {
        // Takes a View visibility constant such as View.GONE; initViews must have run so
        // fenceToggle is set.
        this.fenceToggle.setVisibility(visibility);
    }
}

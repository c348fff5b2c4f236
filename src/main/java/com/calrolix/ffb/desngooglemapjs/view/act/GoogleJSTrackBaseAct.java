/*
 * Shows a live track on the JavaScript map page, refreshed by a RealtimePresenter countdown. Each
 * onTrackAdded call stores the newest point list, position and title, draws the lines through
 * DrawLinesTask on the UI thread and reverse-geocodes the position into addrLabel.
 * LocationReceiver reads lat, lng and title to draw a path from the phone's location to that
 * position. The countdown stops in onPause and onDestroy and restarts in onResume, except on the
 * first resume after onInit.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.ffb.baseacitylib.view.view.SslWebViewClient;
import com.calrolix.ffb.basemapdesn.location.GpsManager;
import com.calrolix.ffb.basemapdesn.search.poi.PoiSearchTask;
import com.calrolix.ffb.desngooglemapjs.DLBaseAct;
import com.calrolix.ffb.desngooglemapjs.R;
import com.calrolix.ffb.desngooglemapjs.b.AddressListener;
import com.calrolix.ffb.desngooglemapjs.a.SessionHelper;
import com.calrolix.ffb.desngooglemapjs.presenter.RealtimePresenter;

import java.util.ArrayList;
import java.util.List;

public class GoogleJSTrackBaseAct extends DLBaseAct implements AddressListener, View.OnClickListener {
    private TextView addrLabel;
    WebView webView;
    public RealtimePresenter presenter;
    boolean firstRun = true;
    public CheckBox satelliteCheck;
    public CheckBox tiltCheck;
    /**
     * True only between onInit and the first onResume, so that resume skips startCountdown.
     */
    private boolean initialized = false;
    private CompoundButton.OnCheckedChangeListener checkListener = new TrackBaseCheckListener(this);
    List<String> points = new ArrayList();
    private TextView addressView;
    public ImageView locateButton;
    private boolean skipLocate = false;
    /**
     * Latest position from onTrackAdded, read by LocationReceiver; 0.0 until the first call.
     */
    double lat;
    double lng;
    /**
     * Null until the first onTrackAdded; LocationReceiver's escapeJs then sends the text null.
     */
    String title;
    private BroadcastReceiver locationReceiver = new LocationReceiver(this);

    private Object createJsBridge() {
        return new JsBridge(this);
    }

    public void lookupAddress(double lat, double lng, TextView textView) {
        // Resolves lat/lng through PoiSearchTask with the GOOGLE source; the result goes to a
        // TextUpdateCallback around textView.
        PoiSearchTask.search(this, lat, lng, true, "GOOGLE", new TextUpdateCallback(this, textView));
    }

    @Override
    public void onTitleButtonClick(int index) {
        this.refreshTrack();
    }

    @Override
    public void onAddressResolved(String address) {
        // addressView is the TextView returned by initRefreshButton in initViews, not addrLabel.
        this.addressView.setText(address);
    }

    @Override
    public void onTrackAdded(List strings, final String title, final double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
        this.title = title;
        this.points = strings;
        // Posted to the UI thread with the list and title captured, so a later call replacing
        // points does not change this draw.
        this.runOnUiThread(new DrawLinesTask(this, strings, title));
        this.lookupAddress(lat, lng, addrLabel);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentLayout(R.layout.frag_google_js_track);
        this.presenter = new RealtimePresenter(this, this);
        this.initialized = true;
    }

    public void refreshTrack() {
        this.presenter.resetCountdown();
    }

    @Override
    public void initViews() {
        // Unregistered in onDestroy; the pair must stay matched.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.locationReceiver, new IntentFilter("EXTRA_ONLOCATIONCHANGE"));
        this.satelliteCheck = (CheckBox) findViewById(R.id.cb_satellite);
        this.tiltCheck = (CheckBox) findViewById(R.id.cb_shijiao);
        this.webView = (WebView) findViewById(R.id.wv_track);
        this.locateButton = (ImageView) findViewById(R.id.btn_location_car_people);
        // Hidden from the start, so onClick is only reached if something shows the button again.
        this.locateButton.setVisibility(View.GONE);
        this.addrLabel = (TextView) findViewById(R.id.tv_addr);
        // Returns the title bar's refresh TextView, which onAddressResolved later writes the
        // address into.
        this.addressView = this.initRefreshButton(0, 0);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.setWebViewClient(new SslWebViewClient(this));
        // Added before loadUrl so the first page load already sees JsBridge as "android".
        this.webView.addJavascriptInterface(this.createJsBridge(), "android");
        this.webView.loadUrl(SessionHelper.MAP_URL);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.getSettings().setGeolocationDatabasePath(this.getFilesDir().getPath());
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setWebChromeClient(new TrackChromeClient(this));
    }

    @Override
    public void initListeners() {
        this.satelliteCheck.setOnCheckedChangeListener(this.checkListener);
        this.tiltCheck.setOnCheckedChangeListener(this.checkListener);
        this.locateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_location_car_people) {
            this.skipLocate = false;
            // Starts GpsManager's listener and location service on the application context.
            GpsManager.getInstance(this).startListener().startLocationService(this.getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.locationReceiver);
        // presenter is null only if onInit never ran.
        if (this.presenter != null) {
            this.presenter.stopCountdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.presenter != null) {
            this.presenter.stopCountdown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // the first resume follows onInit, which already started the presenter
        if (!this.initialized) {
            this.presenter.startCountdown();
        }

        // Cleared on every resume so only the first one is skipped.
        this.initialized = false;
    }

}

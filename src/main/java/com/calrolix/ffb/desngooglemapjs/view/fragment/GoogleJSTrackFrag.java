/*
 * Track data reaches onTrackAdded from the presenter, which gets this fragment as its listener;
 * the points, title and coordinates are kept in package fields that the helper classes read, and
 * the route is drawn with DrawLinesRunnable on the UI thread. initViews must run before
 * setListeners, since the check boxes and web view it finds are what the listeners attach to. The
 * countdown is stopped in onPause and restarted in each onResume after the first, and the GPS
 * callback registered in setListeners lives until onDestroy removes it.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calrolix.dagps.view.fragment.BaseFragment;
import com.calrolix.ffb.baseacitylib.view.view.SslWebViewClient;
import com.calrolix.ffb.basemapdesn.location.GpsManager;
import com.calrolix.ffb.basemapdesn.search.poi.PoiSearchTask;
import com.calrolix.ffb.desngooglemapjs.R;
import com.calrolix.ffb.desngooglemapjs.a.SessionHelper;
import com.calrolix.ffb.desngooglemapjs.b.AddressListener;
import com.calrolix.ffb.desngooglemapjs.presenter.RealtimePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Live tracking as a fragment (the fragment form of GoogleJSTrackBaseAct): the presenter
 * refreshes the track on a countdown, the route is drawn on the map page, and each phone fix
 * draws the path from the phone to the last tracked point while the fragment is shown.
 */
public class GoogleJSTrackFrag extends BaseFragment implements AddressListener {
    private View rootView;
    WebView webView;
    CheckBox satelliteCheck;
    CheckBox tiltCheck;
    private TextView addrLabel;
    RealtimePresenter presenter;
    /**
     * Starts empty, not null, until drawLocationLines replaces it with the caller's list.
     */
    List points = new ArrayList();
    /** Last target and its title, read by LocationPathCallback. */
    String address;
    double latitude;
    double longitude;
    /**
     * Mirrors the last onHiddenChanged value; false until the fragment is first hidden.
     */
    boolean hidden = false;
    /** Set while the map page loads; TrackChromeClient refreshes the track once it is loaded. */
    boolean mapReady = false;
    /**
     * True until the first onResume ends; that resume does not start the countdown, which is left
     * to refreshPresenter once the page has loaded.
     */
    private boolean firstResume = true;
    private LocationPathCallback pathCallback;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so root layout attributes that need one are not applied.
        rootView = inflater.inflate(R.layout.frag_google_js_track, null);
        return rootView;
    }

    @Override
    public void initViews() {
        satelliteCheck = (CheckBox) rootView.findViewById(R.id.cb_satellite);
        tiltCheck = (CheckBox) rootView.findViewById(R.id.cb_shijiao);
        webView = (WebView) rootView.findViewById(R.id.wv_track);
        addrLabel = (TextView) rootView.findViewById(R.id.tv_addr);
        presenter = new RealtimePresenter(getActivity(), this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setGeolocationEnabled(true);
        // Geolocation permissions granted in the page are stored under the app's files directory.
        webView.getSettings().setGeolocationDatabasePath(getActivity().getFilesDir().getPath());
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new SslWebViewClient(getActivity()));
        webView.setWebChromeClient(new TrackChromeClient(this));
        // The bridge is reachable from the page's JavaScript as the object android.
        webView.addJavascriptInterface(new AddressBridge(this), "android");
        // Raised before loadUrl, so it is already true when the first load callback arrives.
        mapReady = true;
        webView.loadUrl(SessionHelper.MAP_URL);
    }

    @Override
    public void setListeners() {
        // One listener instance serves both boxes and tells them apart by identity.
        TrackCheckedListener checkListener = new TrackCheckedListener(this);
        satelliteCheck.setOnCheckedChangeListener(checkListener);
        tiltCheck.setOnCheckedChangeListener(checkListener);
        pathCallback = new LocationPathCallback(this);
        // The same pathCallback instance must be passed to removeListener in onDestroy, so it is
        // kept in a field.
        GpsManager.getInstance(getActivity()).startListener().listen(getActivity(), pathCallback);
    }

    /** Restarts the presenter's countdown, which loads the track at once. */
    void refreshPresenter() {
        presenter.resetCountdown();
    }

    /** Keeps the target and draws the route lines on the map page. */
    void drawLocationLines(List points, String address, double latitude, double longitude) {
        // Stored before the draw is posted, so the GPS callback reads this target from the next
        // phone fix on.
        this.points = points;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        getActivity().runOnUiThread(new DrawLinesRunnable(this, points, address));
    }

    @Override
    public void onTrackAdded(List list, String title, double lat, double lng) {
        drawLocationLines(list, title, lat, lng);
        // AddressCallback is given addrLabel as the view for the address found.
        PoiSearchTask.search(getActivity(), lat, lng, true, "GOOGLE", new AddressCallback(this, addrLabel));
    }

    @Override
    public void onAddressResolved(String address) {
        addrLabel.setText(address);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) {
            // Restarts the countdown that onPause stopped.
            presenter.startCountdown();
        }
        firstResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is only created in initViews, so it can still be null here.
        if (presenter != null) {
            presenter.stopCountdown();
        }
        GpsManager.getInstance(getActivity()).removeListener(pathCallback);
    }
}

/*
 * Chrome client for the playback WebView: it lets the page use geolocation and, the first time a
 * load reports 100 percent, starts the GpsManager location service.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calrolix.ffb.basemapdesn.location.GpsManager;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

class PlayBackChromeClient extends WebChromeClient {
    final GoogleJsPlayBackFrag frag;

    PlayBackChromeClient(GoogleJsPlayBackFrag googleJsPlayBackFrag) {
        frag = googleJsPlayBackFrag;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);

        // Allows geolocation for the asking origin without retaining the grant, so any later
        // prompt is answered the same way again.
        callback.invoke(origin, true, false);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        LogUtil.debug("newProgress*100",newProgress+"");
        // firstLoad is cleared below, so any later report of 100, such as from a reload, does not
        // start the service again.
        if (newProgress == 100 && frag.firstLoad) {
            // start location updates once the page has finished loading the first time
            GpsManager.getInstance(frag.getActivity()).startListener().startLocationService(frag.getActivity());
            frag.firstLoad = false;
        }
    }}

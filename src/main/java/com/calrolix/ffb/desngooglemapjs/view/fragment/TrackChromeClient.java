/*
 * Chrome client for the track fragment's WebView: it allows geolocation for the page and, when a
 * load reaches 100 percent while the fragment's mapReady flag is set, triggers one presenter
 * refresh.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calrolix.ffb.desnutilslib.log.LogUtil;

class TrackChromeClient extends WebChromeClient {
    final GoogleJSTrackFrag frag;

    TrackChromeClient(GoogleJSTrackFrag googleJSFrag) {
        frag = googleJSFrag;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);

        // Allows geolocation for the asking origin without retaining the grant, so each new prompt
        // is allowed again.
        callback.invoke(origin, true, false);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        LogUtil.debug("newProgress*100",newProgress+"");
        if (newProgress == 100 && frag.mapReady) {
            frag.getActivity().runOnUiThread(new ForwardRunnable(this));
            // Clearing the flag makes later loads or repeated reports of 100 skip the refresh
            // until the fragment sets mapReady again.
            frag.mapReady = false;
        }
    }}

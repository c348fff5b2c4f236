/*
 * JavaScript bridge for the playback page: one call shows the address of a tapped device, the
 * other lets the page look up localized strings by resource name.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.webkit.JavascriptInterface;

class PlaybackJsInterface {

    final PlayBackGoogleJsFrag fragment;

    PlaybackJsInterface(PlayBackGoogleJsFrag fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public String HtmlcallJavaReturnDeviceInfo(String deviceId, double lon, double lat) {
        // The page passes lon before lat, but showAddress takes lat first; deviceId is not used.
        fragment.showAddress(lat, lon, fragment.titleText);
        return "";
    }

    @JavascriptInterface
    public String getLanguage(String key) {
        try {
            // Resolves key as a string resource name in the app package; an unknown name gives id
            // 0, getString then throws, and the catch leaves key unchanged, so the page gets the
            // raw key back.
            int res = fragment.getResources().getIdentifier(key, "string", fragment.getActivity().getPackageName());
            key = fragment.getString(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }
}

/*
 * Runnable that recenters the WebView map on a given Location by calling the page's
 * setPhoneLocCenter with coordinates and a source tag.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.location.Location;

class MoveCenterRunnable implements Runnable {

    final PlayBackGoogleJsFrag fragment;
    final Location location;

    MoveCenterRunnable(PlayBackGoogleJsFrag fragment, Location location) {
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public void run() {
        // Latitude goes first, then longitude, the fixed "geo" tag and the literal 1; %s prints
        // the doubles in their toString form, so 22.5 and 114.1 become "22.5","114.1".
        fragment.webView.loadUrl(String.format("javascript:setPhoneLocCenter(\"%s\",\"%s\",\"%s\",1)", location.getLatitude(), location.getLongitude(), "geo"));
    }
}

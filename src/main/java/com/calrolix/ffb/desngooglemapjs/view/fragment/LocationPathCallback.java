/*
 * On each GPS fix, unless the track fragment is hidden, calls the page's showpath function with
 * the device position, the fragment's stored latitude and longitude and its escaped address.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.content.Context;
import android.location.Location;

import com.calrolix.ffb.basemapdesn.location.GpsManager;

class LocationPathCallback implements GpsManager.LocationCallback {
    final GoogleJSTrackFrag frag;

    LocationPathCallback(GoogleJSTrackFrag googleJSFrag) {
        frag = googleJSFrag;
    }

    @Override
    public void onLocation(Context context, Location location) {
        // Fixes arriving while hidden are dropped, not queued; the next fix after the fragment is
        // shown again draws the path.
        if (frag.hidden) {
            return;
        }

        // Coordinates are formatted with %s, so a double such as 22.5 arrives as "22.5"; only the
        // address goes through escapeJs.
        frag.webView.loadUrl(String.format("javascript:showpath(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\")",
                location.getLatitude(), location.getLongitude(), frag.latitude, frag.longitude, escapeJs(frag.address)));
    }

    private static String escapeJs(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '"' || c == '\'' || c == '%' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

/*
 * Receives local location broadcasts for the track screen and asks its map page to draw from the
 * new fix to the last track position.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

class LocationReceiver extends BroadcastReceiver {
    final GoogleJSTrackBaseAct activity;

    LocationReceiver(GoogleJSTrackBaseAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("EXTRA_ONLOCATIONCHANGE")) {
            try {
                // A missing location extra throws here and is caught below, so nothing is drawn.
                Location location = (Location) intent.getParcelableExtra("location");
                // Example: fix 22.5, 113.9 with track point 22.6, 114.0 and title Car 1 loads
                // showpath("22.5","113.9","22.6","114.0","Car 1").
                activity.webView.loadUrl(String.format("javascript:showpath(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\")", new Object[]{Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()), Double.valueOf(this.activity.lat), Double.valueOf(this.activity.lng), escapeJs(this.activity.title)}));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

    }

    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}

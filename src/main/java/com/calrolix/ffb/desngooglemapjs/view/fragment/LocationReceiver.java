/*
 * Receives location broadcasts and, while the fragment is visible, centers the WebView map on the
 * new position by calling the page's setPhoneLocCenter function with latitude and longitude.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

class LocationReceiver extends BroadcastReceiver {

    final GoogleJsPlayBackFrag fragment;

    LocationReceiver(GoogleJsPlayBackFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals("EXTRA_ONLOCATIONCHANGE")) {
            try {
                // While the fragment is hidden, updates are dropped, so the map does not move
                // behind the user's back.
                if(fragment.hidden)
                    return;
                // A missing extra leaves location null; the resulting exception is caught below
                // and only logged.
                Location location = intent.getParcelableExtra("location");
                // 经度  location.getLongitude() 纬度 location.getLatitude()
                fragment.webView.loadUrl(String.format("javascript:setPhoneLocCenter(\"%s\",\"%s\")", location.getLatitude(), location.getLongitude()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

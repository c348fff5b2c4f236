/*
 * Listens for phone-location broadcasts and recentres the playback map on the phone's position by
 * calling the page's setPhoneLocCenter function.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

class LocationReceiver2 extends BroadcastReceiver {
    private final GoogleJSPlayBackBaseAct activity;

    LocationReceiver2(GoogleJSPlayBackBaseAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("EXTRA_ONLOCATIONCHANGE")) {
            try {
                // Once the activity reports finished, broadcasts are ignored so the WebView is not
                // touched.
                if (activity.finished) {
                    return;
                }
                Location currentLocation = intent.getParcelableExtra("location");
                double latitude = currentLocation.getLatitude();
                double longitude = currentLocation.getLongitude();
                activity.webView.loadUrl(String.format("javascript:setPhoneLocCenter(\"%s\",\"%s\")", latitude, longitude));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Turns "EXTRA_ONLOCATIONCHANGE" broadcasts into callbacks on the static listener. It copies the
 * Location, replaces its coordinates with the result of CoordTransform.transform, and posts a
 * LocationDeliveryTask to deliver the copy.
 */
package com.calrolix.ffb.basemapdesn.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;

import com.calrolix.ffb.basemapdesn.coord.CoordTransform;
import com.calrolix.ffb.basemapdesn.model.Coodinate;
import com.calrolix.ffb.basemapdesn.view.LocationCallback;

public class LocationBroadcastReceive extends BroadcastReceiver {
    public static LocationCallback listener;
    private static final Object lock = new Object();
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("EXTRA_ONLOCATIONCHANGE")) {
            try {
                Location gpsLocation = intent.getParcelableExtra("location");
                // Working on a copy leaves the Location taken from the Intent unchanged.
                Location netLocation = new Location(gpsLocation);
                if (listener != null) {
                    Coodinate c = CoordTransform.transform(netLocation.getLatitude(), netLocation.getLongitude());
                    netLocation.setLatitude(c.latitude);
                    netLocation.setLongitude(c.longitude);
                    // A Handler created here uses the current thread's looper. The zero delay
                    // still holds the callback until after onReceive returns.
                    new Handler().postDelayed(new LocationDeliveryTask(this,netLocation),0);//延时回调用户监听
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}

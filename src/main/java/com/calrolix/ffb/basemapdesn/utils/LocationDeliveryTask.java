package com.calrolix.ffb.basemapdesn.utils;

import android.location.Location;

/**
 * 延时回调
 */
class LocationDeliveryTask implements Runnable{
    final LocationBroadcastReceive receiver;
    final Location location;
    LocationDeliveryTask(LocationBroadcastReceive receiver, Location location){
        this.receiver = receiver;
        this.location = location;
    }

    @Override
    public void run() {
        // The static listener is read when this runs, not when it was posted, so it is checked
        // for null again here.
        if (LocationBroadcastReceive.listener != null) {
            LocationBroadcastReceive.listener.onLocationReceived(location);
        }
    }

}

package com.calrolix.ffb.basemapdesn.view;

import android.location.Location;

/**
 * Receives the phone's location once its coordinates have been transformed for the map.
 */
public interface LocationCallback {
    void onLocationReceived(Location location);
}

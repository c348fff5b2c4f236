package com.calrolix.ffb.basemapdesn.location;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.calrolix.ffb.basemapdesn.service.LocationService;
import com.calrolix.ffb.basemapdesn.utils.LocationBroadcastReceive;

/**
 * Starts the phone location service and hands its fixes (local broadcast "EXTRA_ONLOCATIONCHANGE",
 * coordinates transformed by LocationBroadcastReceive) to one listener.
 */
public class GpsManager {

    private static GpsManager instance;

    private final Context context;
    private LocationBroadcastReceive receiver;

    private GpsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GpsManager getInstance(Context context) {
        if (instance == null) {
            instance = new GpsManager(context);
        }
        return instance;
    }

    /**
     * Registers the location receiver once; later calls keep the first registration.
     */
    public synchronized GpsManager startListener() {
        if (receiver == null) {
            receiver = new LocationBroadcastReceive();
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("EXTRA_ONLOCATIONCHANGE"));
        }
        return this;
    }

    /**
     * Sends the "startListening" action to LocationService, the way the service restarts itself.
     */
    public GpsManager startLocationService(Context ctx) {
        LocationService.enableListening();
        Intent intent = new Intent(ctx, LocationService.class);
        intent.setAction("startListening");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ctx.startForegroundService(intent);
        } else {
            ctx.startService(intent);
        }
        return this;
    }

    /**
     * The callback replaces any earlier one; each fix reaches it with ctx.
     */
    public GpsManager listen(Context ctx, LocationCallback callback) {
        LocationBroadcastReceive.listener = new LocationForwarder(ctx, callback);
        return this;
    }

    /**
     * Drops the callback if fixes still reach it, so a closed screen is no longer called or held.
     */
    public void removeListener(LocationCallback callback) {
        if (LocationBroadcastReceive.listener instanceof LocationForwarder
                && ((LocationForwarder) LocationBroadcastReceive.listener).callback == callback) {
            LocationBroadcastReceive.listener = null;
        }
    }

    public interface LocationCallback {
        void onLocation(Context context, Location location);
    }

    private static class LocationForwarder implements com.calrolix.ffb.basemapdesn.view.LocationCallback {
        private final Context context;
        private final LocationCallback callback;

        LocationForwarder(Context context, LocationCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onLocationReceived(Location location) {
            callback.onLocation(context, location);
        }
    }
}

// Stand-in for the Baidu location SDK's LocationClient (the device): start() delivers, on the main
// thread, the position the run set with setDeviceLocation (once, or every scan span until stop()).
// With no position set it delivers a TypeCriteriaException fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static double[] deviceLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentFix();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan > 0) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /**
     * Sets where the device is (the run's part; BD-09 degrees).
     */
    public static synchronized void setDeviceLocation(double latitude, double longitude) {
        deviceLocation = new double[]{latitude, longitude};
    }

    /**
     * Forgets the device position, so later fixes fail.
     */
    public static synchronized void clearDeviceLocation() {
        deviceLocation = null;
    }

    private static synchronized BDLocation currentFix() {
        if (deviceLocation == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0d, 0d);
        }
        return new BDLocation(BDLocation.TypeGpsLocation, deviceLocation[0], deviceLocation[1]);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }
}

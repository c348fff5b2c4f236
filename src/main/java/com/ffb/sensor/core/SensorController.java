package com.ffb.sensor.core;

import android.content.Context;

import com.ffb.sensor.SensorHelper;
import com.ffb.sensor.listener.SensorListener;

/**
 * Turns shakes into one trigger at a time: after onTrigger, further shakes are ignored until the
 * triggered action reports back (notifySuccess or notifyFail). While muted, shakes are ignored.
 */
public class SensorController {
    private static SensorController instance;
    private final Context context;
    private SensorHelper helper;
    private SensorListener listener;
    private boolean mute;
    private boolean busy;

    private SensorController(Context context) {
        this.context = context;
    }

    /**
     * One instance per application context.
     */
    public static synchronized SensorController getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new SensorController(appContext);
        }
        return instance;
    }

    public void setListener(SensorListener listener) {
        this.listener = listener;
    }

    /**
     * @return the accelerometer helper; made and started on the first call
     */
    public synchronized SensorHelper getHelper(Context context) {
        if (helper == null) {
            helper = new SensorHelper(context.getApplicationContext(), this);
            helper.restart();
        }
        return helper;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * Called by SensorHelper on a shake.
     */
    public void onShake() {
        if (mute || busy || listener == null) {
            return;
        }
        busy = true;
        listener.onTrigger(context);
    }

    public void notifySuccess() {
        endTrigger();
    }

    public void notifyFail() {
        endTrigger();
    }

    private void endTrigger() {
        busy = false;
        if (listener != null) {
            listener.onTriggerEnd(context);
        }
    }
}

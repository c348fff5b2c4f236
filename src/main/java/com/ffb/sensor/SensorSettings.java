/*
 * Keeps the shake setting in a private SharedPreferences file, one flag and one int. Every call
 * opens the preferences through the context it is given, so the singleton holds no state of its
 * own.
 */
package com.ffb.sensor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored shake setting: on or off, and the threshold (4500 low, 3500 middle, 2500 high
 * sensitivity; a lower value reacts to a weaker shake).
 */
public class SensorSettings {
    private static final String PREFS_NAME = "ffb_sensor";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_VALUE = "value";
    private static final int DEFAULT_VALUE = 3500;
    private static SensorSettings instance;

    private SensorSettings() {
    }

    /**
     * The context is not kept; it is only used by the methods that read or write.
     */
    public static synchronized SensorSettings getInstance(Context context) {
        if (instance == null) {
            instance = new SensorSettings();
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void applySetting(Context context, boolean enabled, int value) {
        // Both keys are written in one edit, and commit writes them synchronously before
        // returning.
        prefs(context).edit().putBoolean(KEY_ENABLED, enabled).putInt(KEY_VALUE, value).commit();
    }

    public boolean isEnabled(Context context) {
        // The setting stays off until applySetting has stored true.
        return prefs(context).getBoolean(KEY_ENABLED, false);
    }

    public int getValue(Context context) {
        // Until a value is stored, the middle threshold is returned.
        return prefs(context).getInt(KEY_VALUE, DEFAULT_VALUE);
    }
}

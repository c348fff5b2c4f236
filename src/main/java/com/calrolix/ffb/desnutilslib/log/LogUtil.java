package com.calrolix.ffb.desnutilslib.log;

import android.util.Log;

/**
 * The app's debug log: writes to android.util.Log while {@link #enabled} is true.
 */
public class LogUtil {

    /** Switch for all output; MyApplication turns it off. */
    public static boolean enabled = true;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void print(String tag, String msg) {
        if (enabled) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}

// Stand-in for the qihoo log collector (obfuscated name a_2, as MyApplication calls it): it uploads
// nothing; it only writes to the Android log what it is told.
package com.qihoo.linker.logcollector;

import android.content.Context;
import android.util.Log;

public class a_2 {
    private static final String TAG = "LogCollector";
    private static boolean debug;
    private static boolean enabled = true;

    /**
     * Debug mode on or off.
     */
    public static void a(boolean debugMode) {
        debug = debugMode;
    }

    /**
     * Setup with the upload url and its extra parameters.
     */
    public static void a(Context context, String uploadUrl, Object params) {
        if (debug && enabled) {
            Log.d(TAG, "init, upload url \"" + uploadUrl + "\"");
        }
    }

    /**
     * Collecting on or off.
     */
    public static void b(boolean on) {
        enabled = on;
        if (debug) {
            Log.d(TAG, "collecting " + (on ? "on" : "off"));
        }
    }
}

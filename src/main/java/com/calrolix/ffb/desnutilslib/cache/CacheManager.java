package com.calrolix.ffb.desnutilslib.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A time-limited cache of strings, kept in its own shared preferences file. Each value is stored
 * with the time it stops being valid.
 */
public class CacheManager {

    private static final String DEADLINE_SUFFIX = "_deadline";
    private static CacheManager instance;
    private final SharedPreferences preferences;

    private CacheManager(Context context) {
        preferences = context.getSharedPreferences("CacheManager", Context.MODE_PRIVATE);
    }

    public static synchronized CacheManager get(Context context) {
        if (instance == null) {
            instance = new CacheManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Keeps value under key for the given number of seconds.
     */
    public void put(String key, String value, int seconds) {
        preferences.edit()
                .putString(key, value)
                .putLong(key + DEADLINE_SUFFIX, System.currentTimeMillis() + seconds * 1000L)
                .commit();
    }

    public void remove(String key) {
        preferences.edit().remove(key).remove(key + DEADLINE_SUFFIX).commit();
    }
}

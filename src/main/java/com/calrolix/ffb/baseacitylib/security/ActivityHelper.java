package com.calrolix.ffb.baseacitylib.security;

import android.app.Activity;

/**
 * Holds the screen that BaseActivity creates it for.
 */
public class ActivityHelper {
    final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}

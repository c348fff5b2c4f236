/*
 * Reads the default display's pixel size and density once, when getInstance first runs, and keeps
 * them in a lazily created singleton. From API 17 getRealMetrics gives the full display size, and
 * older versions fall back to getMetrics. The height is static, so getScreenHeight needs no
 * instance, but it returns 0 until getInstance has run.
 */
package com.calrolix.timepicker.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenInfo {
    private static ScreenInfo sInstance;
    private static int sScreenHeight;
    private Context context;
    private int mScreenWidth;
    private float mScaledWidth;
    private float mScaledHeight;
    private float mDensity;
    private int mDensityDpi;

    private ScreenInfo(Context context) {
        this.context = context;
        initMetrics();
    }

    public static int getScreenHeight() {
        return sScreenHeight;
    }

    public static ScreenInfo getInstance(Context context) {
        if (sInstance == null) {
            // Only the context from the first call is kept, and later calls ignore their argument.
            sInstance = new ScreenInfo(context);
        }
        return sInstance;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }

        mScreenWidth = dm.widthPixels;
        sScreenHeight = dm.heightPixels;
        mDensity = dm.density;
        mDensityDpi = dm.densityDpi;

        // Scaled sizes are pixel sizes times density: 1080 px at density 3.0 gives 3240.
        mScaledWidth = mScreenWidth * mDensity;
        mScaledHeight = sScreenHeight * mDensity;
    }
}

// Stand-in for the Baidu map SDK's SDKInitializer (the map is a renderer): keeps the application
// context that the map views, bitmap factory and walk-navigation helper use.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    /**
     * The context given to initialize, or null before it was called.
     */
    public static Context getContext() {
        return context;
    }
}

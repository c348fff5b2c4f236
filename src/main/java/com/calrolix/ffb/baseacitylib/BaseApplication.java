/*
 * Installs MultiDex in attachBaseContext, right after super.attachBaseContext, so classes from
 * secondary dex files can load before onCreate runs.
 */
package com.calrolix.ffb.baseacitylib;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class BaseApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }

}

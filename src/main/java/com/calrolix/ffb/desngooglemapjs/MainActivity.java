/*
 * Launcher screen: after the base setup it sets its layout, opens GoogleMapJSMarkersAct, then
 * calls openSystemSettings, which in DLBaseAct finishes this activity.
 */
package com.calrolix.ffb.desngooglemapjs;

import android.os.Bundle;
import android.view.Menu;

import com.calrolix.ffb.desngooglemapjs.view.act.GoogleMapJSMarkersAct;

public class MainActivity extends DLBaseAct {

    @Override
    public void onMapStateChanged(int state) {

    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setContentView(R.layout.activity_main);

        // hostContext is assigned by super.initialize, so that call has to come first.
        openActivity(hostContext, GoogleMapJSMarkersAct.class, null);

        openSystemSettings();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

}

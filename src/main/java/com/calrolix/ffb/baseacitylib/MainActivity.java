/*
 * Minimal concrete BaseActivity in which every hook and callback is empty, so clicks, permission
 * results and settings denials do nothing. getSettingsRequestTimeout returns 0, which
 * PermissionsCallback.a() passes on.
 */
package com.calrolix.ffb.baseacitylib;

import android.os.Bundle;

public class MainActivity extends BaseActivity {

    @Override
    public void onRefresh(int flag) {

    }
    @Override
    public void initData(Bundle savedInstanceState) {

    }
    @Override
    public void onPermissionsReady() {

    }

    @Override
    public void onSettingsDenied() {

    }

    @Override
    public void onBackButtonClicked() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public long getSettingsRequestTimeout() {
        return 0;
    }
}

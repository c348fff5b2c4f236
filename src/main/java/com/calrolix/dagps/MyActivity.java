/*
 * Empty launch screen that chooses the first real screen. onInit sends a version request and
 * starts locationAndContactsTask. The permission-ready, settings-timeout and settings-denied
 * callbacks each call routeToStart, which opens MainMenuAct or LoginAct and finishes this screen.
 */
package com.calrolix.dagps;

import android.os.Bundle;

import com.calrolix.dagps.util.AppConfig;
import com.calrolix.dagps.view.act.LoginAct;
import com.calrolix.dagps.view.act.MainMenuAct;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.gpsconfig.VersionRequest;
import com.example.ZhongxingLib.utils.NotificationPermissionHelper;

public class MyActivity extends BaseAct {
    @Override
    public void onInit(Bundle bundle) {
        // Replaces BaseAct.onInit without super, so there is no config, no ActivityStack push and
        // no update check; releaseActivity is emptied to match.
        setContentView(R.layout.empty);
        registerPush();
        locationAndContactsTask();
    }

    @Override
    public void onPermissionRequest(int requestCode) {
    }
    @Override
    public void initView() {

    }
    @Override
    public void initListener() {

    }
    @Override
    public void releaseActivity() {

    }

    public void registerPush() {
        String versionName = NotificationPermissionHelper.getVersionName(getApplicationContext()) + "";
        VersionRequest.requestVersion(getApplicationContext(), "xyDAGPS", versionName, new EmptyNetCallback(this));
    }

    @Override
    public void onPermissionsReady() {
        super.onPermissionsReady();
        routeToStart();
    }

    @Override
    public long getSettingsRequestTimeout() {
        // Routing starts as soon as the base class asks for the timeout; 50 is then returned.
        routeToStart();
        return 50;
    }

    @Override
    public void onSettingsDenied() {
        super.onSettingsDenied();
        routeToStart();
    }

    /**
     * Example: a saved user with id "42", auto login on and not logged out gets its server config
     * and MainMenuAct. A user with id "-1", or no user, gets the default config and LoginAct.
     */
    private void routeToStart() {
        User user = LoginUtils.getLastLogin(this);
        Class startClass = LoginAct.class;
        if (user != null && !user.getUserId().equals("-1")) {
            AppConfig.appName = user.getServiceName();
            AppConfig.appCode = user.getServerPrefix();
            AppConfig.baseUrl = user.getServiceUrl();
            AppConfig.edition = user.getLoginType();
            if (!LoginUtils.isLogout(this) && user.isAuto()) {
                startClass = MainMenuAct.class;
            }
        } else {
            AppConfig.resetDefaults();
        }

        startAct(this, startClass, null);
        finish();
    }
}

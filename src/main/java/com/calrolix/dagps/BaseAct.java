package com.calrolix.dagps;

import android.content.Context;
import android.os.Bundle;

import com.calrolix.dagps.util.AppConfig;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.view.act.AboutAct;
import com.calrolix.dagps.view.act.LoginAct;
import com.calrolix.dagps.view.act.MainActivity;
import com.calrolix.dagps.view.act.MainMenuAct;
import com.calrolix.ffb.baseacitylib.ActivityCollector;
import com.calrolix.ffb.baseacitylib.BaseActivity;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.entity.IsLastAppVersion;
import com.example.ZhongxingLib.utils.AppUpdater;
import com.example.ZhongxingLib.utils.IsLastAppVersionCache;

/**
 * Base activity. It applies stored config, registers with ActivityCollector and restores the saved
 * user's server settings. Subclasses that skip super.onInit get none of this.
 */
public abstract class BaseAct extends BaseActivity {
    public ActivityCollector activityHelper;
    public MyApplication app;

    @Override
    public void onPreCreate(Bundle paramBundle) {
        AppPreferences.applyConfig(this);
    }

    @Override
    public void onInit(Bundle paramBundle) {
        AppPreferences.applyConfig(this);
        // The cast fails unless the manifest application class is MyApplication.
        this.app = (MyApplication) getApplication();

        this.activityHelper = ActivityCollector.getInstance();
        this.activityHelper.addActivity(this);

        initWindow();
        loadUser(this);

        // The update check runs only on the login, main and main menu screens.
        if (this instanceof LoginAct || this instanceof MainActivity || this instanceof MainMenuAct) {
            checkUpdate();
        }
    }

    @Override
    public void onPermissionsGranted() {
    }

    @Override
    public long onPermissionsChecked() {
        return 0L;
    }

    @Override
    public void onPermissionsDenied() {
    }

    public void loadUser(Context context) {
        User user = LoginUtils.getUser(context);
        // A user id of "-1" counts as no saved user, and getUserId must not return null.
        if (user != null && !user.getUserId().equals("-1") ) {
            AppConfig.serviceName = user.getServiceName();
            AppConfig.serverPrefix = user.getServerPrefix();
            AppConfig.serviceUrl = user.getServiceUrl();
            AppConfig.loginType = user.getLoginType();
        }
    }

    @Override
    public void releaseActivity() {
        this.activityHelper.removeActivity(this);
    }

    public void checkUpdate() {
        IsLastAppVersion islastAppVersion = IsLastAppVersionCache.get(this);
        String url = islastAppVersion.getDownloadUrl();

        new AppUpdater(this);
        // 0 means the installed version is already the latest, so no dialog is shown.
        if (islastAppVersion.getIsLastest() == 0) {
            return;
        }
        // Only AboutAct shows the prompt as non-silent.
        boolean silence = !(this instanceof AboutAct);
        showUpdateDialog(url, getString(R.string.soft_update_title), getString(R.string.main_gengxin), silence)
                .a(new UpdateCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MainMenuAct stays registered in ActivityCollector after it is destroyed.
        if (this instanceof MainMenuAct) return;
        releaseActivity();
    }
}

/*
 * Base for the app's screens that turns each BaseActivity callback into a chain of empty hooks for
 * subclasses. initViews runs onInit and then seven setup hooks, initListeners runs two listener
 * hooks, loadData runs the no-argument initData, and onRefresh passes one flag to fifteen
 * handlers. onInit also checks the cached version for an update on the login and main screens, and
 * onDestroy takes the screen off the ActivityStack.
 */
package com.calrolix.dagps;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calrolix.dagps.util.AppConfig;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.view.act.AboutAct;
import com.calrolix.dagps.view.act.LoginAct;
import com.calrolix.dagps.view.act.MainActivity;
import com.calrolix.dagps.view.act.MainMenuAct;
import com.calrolix.ffb.baseacitylib.ActivityStack;
import com.calrolix.ffb.baseacitylib.BaseActivity;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.entity.IsLastAppVersion;
import com.example.ZhongxingLib.utils.AppUpdater;
import com.example.ZhongxingLib.utils.IsLastAppVersionCache;

/**
 * Base activity. It applies stored config, registers with ActivityStack and restores the saved
 * user's server settings. Subclasses that skip super.onInit get none of this.
 */
public abstract class BaseAct extends BaseActivity {
    /**
     * Assigned only in onInit. MyActivity and TestAct replace onInit, and they also empty
     * releaseActivity, which reads this field.
     */
    public ActivityStack activityHelper;
    /**
     * The Application cast to MyApplication, set in onInit.
     */
    public MyApplication app;

    @Override
    public void initData(Bundle paramBundle) {
        // Only applies stored config here; the no-argument initData hook runs from loadData
        // instead.
        AppPreferences.applyConfig(this);
    }

    public void onInit(Bundle paramBundle) {
        // Config is applied before any layout hook runs, since initViews calls onInit first.
        AppPreferences.applyConfig(this);
        this.app = (MyApplication) getApplication();

        this.activityHelper = ActivityStack.getInstance();
        this.activityHelper.pushActivity(this);

        initWindow();
        loadUser(this);

        if (this instanceof LoginAct || this instanceof MainActivity || this instanceof MainMenuAct) {
            checkUpdate();
        }
    }

    @Override
    public void onPermissionsReady() {
    }

    @Override
    public long getSettingsRequestTimeout() {
        return 0L;
    }

    @Override
    public void onSettingsDenied() {
    }

    /**
     * Setup first (onInit), then the screen's content hooks, which set its layout, then its view
     * hooks.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        onInit(savedInstanceState);
        initContent(savedInstanceState);
        onCreateAct(savedInstanceState);
        onCreateContent(savedInstanceState);
        init(savedInstanceState);
        initCreate(savedInstanceState);
        initView();
        initViews();
    }

    @Override
    public void initListeners() {
        bindListeners();
        initListener();
    }

    @Override
    public void loadData() {
        initData();
    }

    /**
     * The title bar's refresh, car-number and save buttons; flag is the mode their init call set.
     */
    @Override
    public void onRefresh(int flag) {
        // Every hook gets the same flag in this fixed order; a subclass overrides only the ones it
        // needs.
        onCodeReceived(flag);
        onRightClick(flag);
        onTitleButtonClick(flag);
        onSendClick(flag);
        onProgress(flag);
        onProgressChanged(flag);
        onStateChanged(flag);
        onStatus(flag);
        onTitleBarClick(flag);
        onLocateRequested(flag);
        onAlarmSettingRequested(flag);
        onScreenshotRequested(flag);
        onResolutionRequested(flag);
        saveDefence(flag);
        onSaveFailed(flag);
    }

    @Override
    public void onBackButtonClicked() {
        // Back goes through goBack, so a subclass can hand back a result or change the exit by
        // overriding finishWithResult or openSettings.
        goBack();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Super runs first, so BaseActivity handles the result before the subclass hook gets the
        // request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onPermissionRequest(requestCode);
    }

    public void initContent(Bundle savedInstanceState) {
    }

    public void onCreateAct(Bundle savedInstanceState) {
    }

    public void onCreateContent(Bundle savedInstanceState) {
    }

    public void init(Bundle savedInstanceState) {
    }

    public void initCreate(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void bindListeners() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void onCodeReceived(int code) {
    }

    public void onRightClick(int id) {
    }

    public void onTitleButtonClick(int action) {
    }

    public void onSendClick(int position) {
    }

    public void onProgress(int position) {
    }

    public void onProgressChanged(int progress) {
    }

    public void onStateChanged(int newState) {
    }

    public void onStatus(int what) {
    }

    public void onTitleBarClick(int state) {
    }

    public void onLocateRequested(int progress) {
    }

    public void onAlarmSettingRequested(int progress) {
    }

    public void onScreenshotRequested(int progress) {
    }

    public void onResolutionRequested(int pos) {
    }

    public void saveDefence(int result) {
    }

    public void onSaveFailed(int result) {
    }

    public void onPermissionRequest(int requestCode) {
    }

    /**
     * Back button of the title bar: hands back the screen's result, then leaves through
     * openSettings.
     */
    public void goBack() {
        finishWithResult();
        openSettings();
    }

    /**
     * Leaves the screen; the main screens override it to open their settings page.
     */
    public void openSettings() {
        exitPage();
    }

    public void exitPage() {
        finish();
    }

    /**
     * A screen with data to hand back when it is left sets its result here.
     */
    public void finishWithResult() {
    }

    public Button showBackButton() {
        return initBackButton();
    }

    public View showRightTitle() {
        return initRightGroup();
    }

    public void startAct(Context context, Class<?> className, Intent intent) {
        startActivityWithExtras(context, className, intent);
    }

    public void replaceFragment(int layoutId, Fragment fragment) {
        // commit() is asynchronous; the new fragment is attached after this returns, not during
        // the call.
        getFragmentManager().beginTransaction().replace(layoutId, fragment).commit();
    }

    /**
     * A saved user whose id is "-1" counts as none, and AppConfig then keeps its current values,
     * whereas MyActivity.routeToStart resets them.
     */
    public void loadUser(Context context) {
        User user = LoginUtils.getLastLogin(context);
        if (user != null && !user.getUserId().equals("-1") ) {
            AppConfig.appName = user.getServiceName();
            AppConfig.appCode = user.getServerPrefix();
            AppConfig.baseUrl = user.getServiceUrl();
            AppConfig.edition = user.getLoginType();
        }
    }

    /**
     * Needs activityHelper from onInit; subclasses that replace onInit override this too.
     */
    public void releaseActivity() {
        this.activityHelper.finishActivity(this);
    }

    public void checkUpdate() {
        // The cached record decides: isLastest 0 returns early, and any other value shows the
        // dialog with the cached download URL.
        IsLastAppVersion islastAppVersion = IsLastAppVersionCache.getLastAppVersion(this);
        String url = islastAppVersion.getDownloadUrl();

        // AppUpdater is built on every call, even when the check returns early; the instance is
        // not kept.
        new AppUpdater(this);
        if (islastAppVersion.getIsLastest() == 0) {
            return;
        }
        // Only AboutAct passes silence false; every other screen passes true.
        boolean silence = !(this instanceof AboutAct);
        // UpdateCallback later writes isLastest 0 to the cache, so the next check returns early.
        showUpdateDialog(url, getString(R.string.soft_update_title), getString(R.string.main_gengxin), silence)
                .a(new UpdateCallback(this));
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs before the screen is taken off the stack.
        super.onDestroy();
        // MainMenuAct stays registered in ActivityStack after it is destroyed.
        if (this instanceof MainMenuAct) return;
        releaseActivity();
    }
}

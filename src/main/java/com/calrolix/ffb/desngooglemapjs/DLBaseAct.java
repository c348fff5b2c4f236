/*
 * Base activity for the map screens. It routes BaseActivity's lifecycle callbacks, in a fixed
 * order, into empty hooks that subclasses override. initialize pushes the activity onto the shared
 * ActivityStack and runs the cached-version update check, but only for GoogleMapJSMarkersAct.
 * onDestroy destroys each WebView under the container layout and wipes WebView databases, cookies
 * and cache files before the superclass runs. openSystemSettings finishes the activity through the
 * same ActivityStack instance it was pushed to.
 */
package com.calrolix.ffb.desngooglemapjs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.calrolix.ffb.baseacitylib.BaseActivity;
import com.calrolix.ffb.desngooglemapjs.view.act.GoogleMapJSMarkersAct;
import com.example.ZhongxingLib.entity.IsLastAppVersion;
import com.example.ZhongxingLib.utils.IsLastAppVersionCache;

import java.io.File;

public abstract class DLBaseAct extends BaseActivity {

    /**
     * Set to this activity by initialize and null before that, so subclasses read it only after
     * calling super.initialize.
     */
    public Context hostContext;

    /**
     * Assigned in initialize; openSystemSettings dereferences it, so calling that earlier throws
     * NullPointerException.
     */
    public com.calrolix.ffb.baseacitylib.ActivityStack lifecycleHelper;

    @Override
    public long getSettingsRequestTimeout() {
        return 0;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    /**
     * Runs first from initViews; overrides must call super before they use hostContext or
     * lifecycleHelper, as MainActivity does.
     */
    public void initialize(Bundle bundle) {
        lifecycleHelper = com.calrolix.ffb.baseacitylib.ActivityStack.getInstance();
        lifecycleHelper.pushActivity(this);
        initWindow();
        hostContext = this;
        if (this instanceof GoogleMapJSMarkersAct) {
            checkForUpdate();
        }
    }

    /**
     * A cached isLastest of 0 means no dialog. Otherwise a non-forced dialog offers the cached
     * download URL. When called back, VersionUpdateListener saves the flag as 0, so later checks
     * return early.
     */
    public void checkForUpdate() {
        IsLastAppVersion IsLastAppVersion = IsLastAppVersionCache.getLastAppVersion(this);
        if (IsLastAppVersion.getIsLastest() == 0) {
            return;
        }
        int TetID = R.string.main_gengxin;
        int TextTitleID = R.string.soft_update_title;
        String DownloadUrl = IsLastAppVersion.getDownloadUrl();
        boolean isForced = false;
        showUpdateDialog(DownloadUrl, getString(TextTitleID), getString(TetID), isForced).a(new VersionUpdateListener(this));
    }

    /**
     * Setup first (initialize), then the screen's content hook, which sets its layout, then its
     * view hooks.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        initialize(savedInstanceState);
        onInit(savedInstanceState);
        initView();
        initViews();
    }

    @Override
    public void initListeners() {
        initListener();
    }

    /**
     * The title bar's right buttons; flag is the mode their init call set.
     */
    @Override
    public void onRefresh(int flag) {
        // All three hooks receive the same flag, and each does nothing unless a subclass overrides
        // it.
        onTitleButtonClick(flag);
        onMapStateChanged(flag);
        onQueryRequest(flag);
    }

    /**
     * The left title button leaves the screen, or opens the settings where a screen overrides
     * openSystemSettings.
     */
    @Override
    public void onBackButtonClicked() {
        openSystemSettings();
    }

    @Override
    public void onPermissionsReady() {
    }

    @Override
    public void onSettingsDenied() {
    }

    public void onInit(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initListener() {
    }

    public void onTitleButtonClick(int index) {
    }

    public void onMapStateChanged(int state) {
    }

    public void onQueryRequest(int i) {
    }

    public void initData() {

    }

    @Override
    public void loadData() {
        initData();
    }

    public void openSystemSettings() {
        lifecycleHelper.finishActivity(this);
    }

    /**
     * WebView is itself a ViewGroup, so it is tested first and its own children are not walked.
     * Each one is removed from its parent before destroy() is called on it.
     */
    private void destroyWebViews(ViewGroup group) {
        if (group == null) return;
        int len = group.getChildCount();
        // Walk backwards so removing a child does not skip its next sibling
        for (int i = len - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof WebView) {
                WebView webView = ((WebView) child);
                group.removeView(webView);
                webView.removeAllViews();
                webView.destroy();
            } else if (child instanceof ViewGroup) {
                destroyWebViews((ViewGroup) child);
            }
        }
    }

    public static void clearWebCookies(Context context) {
        // The CookieSyncManager instance is created before CookieManager is used, as older Android
        // versions need; removeAllCookie then drops every WebView cookie of the app.
        CookieSyncManager.createInstance(context);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    // Recursively deletes files modified before the given time and returns how many were deleted
    private int deleteFilesOlderThan(File file, long time) {
        int n = 0;
        // A null or non-directory root returns 0 and is not deleted itself.
        if (file == null || !file.isDirectory()) {
            return n;
        }
        try {
            // If listFiles returns null, the loop throws and the catch returns the count so far.
            File[] children = file.listFiles();
            for (File child : children) {
                // A directory's contents are deleted first, so its own delete below can succeed
                // once it is empty.
                if (child.isDirectory()) {
                    n += deleteFilesOlderThan(child, time);
                }
                if (child.lastModified() < time) {
                    if (child.delete()) {
                        n++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return n;
    }

    @Override
    public void onDestroy() {
        destroyWebViews((ViewGroup) getContainerLayout());

        // Clear database
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");

        // Clear cookies
        clearWebCookies(this);

        // Clear cache
        deleteFilesOlderThan(getCacheDir(), System.currentTimeMillis());
        // With the current time as cutoff, files modified before now are deleted; the cache
        // directory itself goes only if it ended up empty.
        getCacheDir().delete();

        // Clear file cache
        File fildDir = new File(getDir("webview", Context.MODE_PRIVATE).getAbsolutePath());
        // Only the contents of the webview directory are removed; the directory itself stays.
        deleteFilesOlderThan(fildDir, System.currentTimeMillis());

        super.onDestroy();
    }

}

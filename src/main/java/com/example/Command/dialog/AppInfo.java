/*
 * Keeps one lazily created AppInfo and reads app details from it. getVersionName asks the
 * PackageManager for this package's version name, and getUserInfo returns the user record held in
 * DynamicUserHolder.
 */
package com.example.Command.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calrolix.dynamicload.DynamicUserHolder;
import com.calrolix.dynamicload.entity.UserInfo;

public class AppInfo {
    private static AppInfo instance;
    public static boolean enabled = true;
    public static boolean ready = false;

    private boolean loaded = false;

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo();
        }
        return instance;
    }

    /**
     * 获取当前程序的版本名
     */
    public String getVersionName(Context context) {
        try {
            // 获取packagemanager的实例
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            // Flag 0 asks for no optional package details; only versionName is read.
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
            String version = packInfo.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions print a stack trace and Errors are caught silently, but both give "0", so
            // callers never see a throw.
            return "0";
        } catch (Throwable e) {
            return "0";
        }
    }

    public UserInfo getUserInfo() {
        UserInfo info = DynamicUserHolder.userInfo;
        if (info == null) {
            // An all-empty record replaces null, so callers can read its fields without a null
            // check.
            info = new UserInfo("", "", "", "", "");
        }
        return info;
    }

    public boolean isLoaded() {
        return loaded;
    }

}

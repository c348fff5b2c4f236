/*
 * Groups duration formatting, first-run flags, version and preference lookups with the
 * notification-listener permission prompt. promptNotificationPermission first checks the
 * per-context first-run flag and the platform level. It then looks for this package in the secure
 * setting enabled_notification_listeners, and opens a dialog through showPermissionDialog when
 * access is missing or the call is forced. The static dialogBuilder also acts as a guard: while it
 * is non-null no new dialog is built, and the button listeners reset it. The negative listener
 * writes the flag through setFirstRunFlag, which is how a declined non-forced prompt stops coming
 * back.
 */
package com.example.ZhongxingLib.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.R;

public class NotificationPermissionHelper {

    /** 由于同时只能弹出一个dialog，所以这个加static确保用的始终是同一个 */
    public static AlertDialog.Builder dialogBuilder;

    /**
     * Formats milliseconds slot.
     */
    public static String formatDuration(long duration, boolean days) {
        // Splits milliseconds into whole days, hours, minutes and seconds by repeated division and
        // subtraction. For example, 90061001 gives 1 day, 1 hour, 1 minute and 1 second, printed
        // as "01天01小时01分01秒".
        long tmp = duration;
        long milliseconds, second, minute, hour, day;
        day = tmp / (24 * 60 * 60 * 1000);
        tmp = tmp - day * (24 * 60 * 60 * 1000);
        hour = tmp / (60 * 60 * 1000);
        tmp = tmp - hour * (60 * 60 * 1000);
        minute = tmp / (60 * 1000);
        tmp = tmp - minute * (60 * 1000);
        second = tmp / 1000;
        tmp = tmp - second * 1000;
        milliseconds = tmp;

        // Only values below 10 get a leading zero, so a count of 100 days prints all three digits.
        String day_show = day < 10 ? ("0" + day) : ("" + day);
        String hour_show = hour < 10 ? ("0" + hour) : ("" + hour);
        String minute_show = minute < 10 ? ("0" + minute) : ("" + minute);
        String second_show = second < 10 ? ("0" + second) : ("" + second);
        String milliseconds_show = milliseconds < 10 ? ("0" + milliseconds) : ("" + milliseconds);
        milliseconds_show = milliseconds < 100 ? ("0" + milliseconds_show) : ("" + milliseconds_show);
        // With days true the result is the unpadded day count, such as "1".
        if (days) {
            return "" + day;
        }
        return day_show + "天" + hour_show + "小时" + minute_show + "分" + second_show + "秒";
    }

    /**
     * 剩余时间
     *
     * @param remainingTime
     * @return
     */
    public static String formatRemainingTime(Context mContext, long remainingTime) {
        // Uses the same breakdown as formatDuration, with localized unit strings.
        long tmp = remainingTime;
        long milliseconds, second, minute, hour, day;
        day = tmp / (24 * 60 * 60 * 1000);
        tmp = tmp - day * (24 * 60 * 60 * 1000);
        hour = tmp / (60 * 60 * 1000);
        tmp = tmp - hour * (60 * 60 * 1000);
        minute = tmp / (60 * 1000);
        tmp = tmp - minute * (60 * 1000);
        second = tmp / 1000;
        tmp = tmp - second * 1000;
        milliseconds = tmp;

        String day_show = day < 10 ? ("0" + day) : ("" + day);
        String hour_show = hour < 10 ? ("0" + hour) : ("" + hour);
        String minute_show = minute < 10 ? ("0" + minute) : ("" + minute);
        String second_show = second < 10 ? ("0" + second) : ("" + second);
        String milliseconds_show = milliseconds < 10 ? ("0" + milliseconds) : ("" + milliseconds);

        milliseconds_show = milliseconds < 100 ? ("0" + milliseconds_show) : ("" + milliseconds_show);
        // Shows the two largest units that apply. For example, 3723000 ms has 0 days and 1 hour,
        // so it shows "01" hours "02" minutes; 5000 ms falls through to "00" minutes "05" seconds.
        if (day > 0) {
            return day_show + mContext.getString(R.string.str_day) + hour_show + mContext.getString(R.string.str_hour);
        } else if (hour > 0) {
            return hour_show + mContext.getString(R.string.str_hour) + minute_show + mContext.getString(R.string.str_minute);
        } else {
            return minute_show + mContext.getString(R.string.str_minute) + second_show + mContext.getString(R.string.str_second);
        }
    }

    public static void setFirstRunFlag(Context mContext, String key, boolean flag) {
        SharedPreferences preferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The key adds the context's class name, so the same key used in two activities gives two
        // separate flags in the package-named file.
        editor.putBoolean("isFirst_" + key + mContext.getClass().getName(), flag);
        editor.commit();
    }

    public static boolean isFirstRun(Context mContext, String key) {
        SharedPreferences preferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // Defaults to true, so a prompt is allowed until a negative click stores false.
        return preferences.getBoolean("isFirst_" + key + mContext.getClass().getName(), true);
    }

    /**
     * 如果激活了监听开启，不会弹出。如果可用的话，会在当前界面弹出一个弹框 告诉用户去开启.
     *
     * @param mContext
     * @param rememberChoice true时强制弹出
     */
    public static void promptNotificationPermission(Context mContext, boolean rememberChoice) {
        // 是否弹出有个开关，如果不是第一次并且是之前点过弹框的“取消”，就不允许主页面弹出了
        if (isFirstRun(mContext, "enabled_notification") || rememberChoice) {

            // If reading SDK_INT throws, the fallback of 6 is below 18, so no prompt is shown.
            int sdkInt = 6;
            try {
                sdkInt = Build.VERSION.SDK_INT;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Notification listener services exist from API level 18.
            if (sdkInt >= 18) {
                // A forced call shows the dialog even when access is already granted.
                if (!isNotificationListenerEnabled(mContext) || rememberChoice) {
                    showPermissionDialog(mContext, rememberChoice);
                }
            }

        }
    }

    @SuppressLint("NewApi")
    private static void showPermissionDialog(Context mContext, boolean rememberChoice) {
        // A non-null builder means a prompt is already open, so the call returns without doing
        // anything.
        if (dialogBuilder == null) {
            String nagetive = mContext.getString(android.R.string.cancel);
            // 如果不是强制弹出的弹框
            if (!rememberChoice) {
                // A non-forced prompt labels the negative button with the "no longer tip" string,
                // because clicking it suppresses later prompts.
                nagetive = mContext.getString(R.string.no_longer_tip);
            }

            // Because the dialog is not cancelable, only the two buttons close it, and each one
            // resets dialogBuilder.
            dialogBuilder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT).setMessage(mContext.getString(R.string.please_set_the_notification_read_permissions))
                    .setTitle(mContext.getString(R.string.notification_access)).setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new NotificationPositiveClickListener(mContext)).setNegativeButton(nagetive, new NotificationNegativeClickListener(rememberChoice, mContext));
            dialogBuilder.create().show();
            dialogBuilder.setOnDismissListener(new NotificationDialogDismissListener());
        }
    }

    // 通知栏监听服务是否打开
    private static boolean isNotificationListenerEnabled(Context mContext) {
        String packageName = mContext.getPackageName();
        String settingsVarName = "enabled_notification_listeners";
        // The setting holds flattened component names separated by ':', for example
        // "pkg.a/.Svc:pkg.b/pkg.b.Other".
        final String flat = Settings.Secure.getString(mContext.getContentResolver(), settingsVarName);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // Entries that fail to parse come back as null and are skipped.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    // Matches on the package name only, so any listener component of this app
                    // counts as enabled.
                    if (TextUtils.equals(packageName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // 启动通知栏监听服务界面
    static void openNotificationSettings(Context mContext) {
        try {
            Intent i = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            mContext.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getVersionName(Context mContext) {
        try {
            String packageName = mContext.getPackageName();
            String versionName = mContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
            int versionCode = mContext.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            // A null versionName becomes the string "null"; any exception from the package lookup
            // returns "-1".
            return versionName + "";
        } catch (Exception e) {
            return "-1";
        }
    }

    public static  int getIndexTime(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // Returns 30 when "indextTime" has never been stored in the package-named file.
        return preferences.getInt("indextTime",30);
    }
    public static  int getLocTime(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // Returns 5 when "locTime" is absent.
        return preferences.getInt("locTime",5);
    }

    /**
     * 根据用户Id取得的一些特定值
     * @param mContext
     * @return
     */
    public static String getUserValue(Context mContext) {
        // Reads the same file and key that CarInfoCache.saveUserValue writes.
        User user = LoginUtils.getLastLogin(mContext);
        if (user == null) {
            return "0";
        }
        SharedPreferences sp = mContext.getSharedPreferences(user.getUserId() + "", Context.MODE_PRIVATE);
        return sp.getString(user.getUserId() + "-" + user.getServiceUrl(), "0");

    }

    // 检查通知权限
    public static void checkNotificationPermission(Context mContext) {
        // The non-forced prompt follows the first-run flag and stays hidden when access is already
        // granted.
        promptNotificationPermission(mContext, false);
    }

}

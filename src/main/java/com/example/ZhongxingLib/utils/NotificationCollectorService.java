/*
 * A notification listener service that only logs the string form of each posted and removed
 * notification. The system delivers these callbacks only after the user grants this app
 * notification listener access, which NotificationPermissionHelper checks and asks for.
 */
package com.example.ZhongxingLib.utils;

import android.annotation.SuppressLint;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.calrolix.ffb.desnutilslib.log.LogUtil;

/**
 * 监听通知的发布与移除//Starting version 4.3 (API level 18)
 */
@SuppressLint("NewApi")
public class NotificationCollectorService extends NotificationListenerService {
    @Override//通知发布
    public void onNotificationPosted(StatusBarNotification sbn) {

        LogUtil.log("jdoe","open-----"+sbn.toString());
    }

    @Override//通知移除
    public void onNotificationRemoved(StatusBarNotification sbn) {

        LogUtil.log("jdoe","shut-----"+sbn.toString());
    }



}

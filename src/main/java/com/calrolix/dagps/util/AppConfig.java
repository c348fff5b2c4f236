/*
 * Holds process-wide mutable settings as public static fields: mode flags, the API base address,
 * app identity strings and three status texts that start as "--". resetDefaults restores only the
 * base address, name, code and edition; the flags and status texts keep their last assigned
 * values.
 */
package com.calrolix.dagps.util;

public class AppConfig {

    public static boolean isDebug = false;
    public static boolean isTestMode = false;

    public static String baseUrl = "http://api.tracker.example/";

    public static boolean isOnline = false;

    public static String wxAppId = "YOUR_WECHAT_APP_ID";

    public static String appName = "xyDAGPS";
    public static String appCode = "xyDAGPS";
    public static String edition = "ENTERPRISE";

    public static String stateTime = "--";
    public static String obsTime = "--";
    public static String fraction = "--";

    public static void resetDefaults() {
        baseUrl = "http://api.tracker.example/";
        appName = "xyDAGPS";
        appCode = "xyDAGPS";
        edition = "ENTERPRISE";
    }
}

/*
 * Keeps one IsLastAppVersion as JSON in the private preferences file and key "isLastAppVersion",
 * and reads it back through Gson with a type token.
 */
package com.example.ZhongxingLib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.ZhongxingLib.entity.IsLastAppVersion;
import com.google.gson.Gson;

public class IsLastAppVersionCache {

    /**
     * 获取最新版本信息
     */
    public static IsLastAppVersion getLastAppVersion(Context context) {
        // Starts from a new default instance, so callers get a non-null object when nothing is
        // stored or when parsing throws; only a successful parse replaces it.
        IsLastAppVersion appVersion = new IsLastAppVersion();
        SharedPreferences sp = context.getSharedPreferences("isLastAppVersion", Context.MODE_PRIVATE);
        String json = sp.getString("isLastAppVersion", null);
        if (!TextUtils.isEmpty(json)) {
            try {
                appVersion = new Gson().fromJson(json, new IsLastAppVersionTypeToken().getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appVersion;
    }
    /**
     * 保存最新版本信息
     */
    public static void saveLastAppVersion(Context mContext, IsLastAppVersion carInfo) {
        String json = new Gson().toJson(carInfo);

        SharedPreferences sp = mContext.getSharedPreferences("isLastAppVersion", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("isLastAppVersion", json);
        // commit writes synchronously and its result is not checked.
        editor.commit();
    }
}

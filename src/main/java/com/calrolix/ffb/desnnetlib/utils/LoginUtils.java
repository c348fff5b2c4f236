/*
 * Stores login state in the app's private SharedPreferences file named after the package. The last
 * User is kept as fastjson text under lastLoginInfo, read back by getLastLogin and removed by
 * logout, which also clears the same key in CacheManager. A separate isLogout flag is written and
 * read on its own.
 */
package com.calrolix.ffb.desnnetlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnutilslib.cache.CacheManager;
import com.google.gson.Gson;

import java.net.URLEncoder;

public class LoginUtils {

    /**
     * URLEncoder gives form encoding, so "a b" becomes "a+b"; on failure, including null input,
     * the input comes back unchanged.
     */
    public static String urlEncode(String obj) {
        String entityString = obj;
        try {
            entityString = URLEncoder.encode(entityString, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return entityString;
    }

    // 保存登陆信息
    public static void saveLogin(Context context, User user) {
        Gson gson = new Gson();
        // Written with fastjson so getLastLogin can parse it back with the same library.
        String jsonStr = JSON.toJSONString(user);
        Log.d("vivi", "LoginUtils  saveLogin");
        SharedPreferences.Editor et = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE).edit();
        et.putString("lastLoginInfo", jsonStr);
        // commit writes synchronously, so a following getLastLogin sees the new value.
        et.commit();
    }

    public static void setLogoutFlag(Context context, boolean logout) {
        SharedPreferences.Editor et = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE).edit();
        et.putBoolean("isLogout", logout);
        et.commit();
    }

    public static boolean isLogout(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        // If the flag was never stored, the default true makes the user count as logged out.
        return sp.getBoolean("isLogout", true);
    }

    public static User getLastLogin(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        String str = sp.getString("lastLoginInfo", null);
        Log.d("vivi", "LoginUtils  getLastLogin");
        // Null or empty stored text means no saved login.
        if (TextUtils.isEmpty(str))
            return null;
        try {
            // Unparsable stored text is logged and treated as no saved login.
            return JSON.parseObject(str, User.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void logout(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only the saved user is removed; the isLogout flag keeps its value.
        editor.remove("lastLoginInfo");
        editor.commit();
        // The same key is also removed from the CacheManager cache.
        clearLoginCache(context);
    }

    public static void clearLoginCache(Context context) {
        // Clears the lastLoginInfo key in the CacheManager cache, which is separate from the
        // SharedPreferences entry.
        CacheManager.get(context)
                .remove("lastLoginInfo");
    }

}

/*
 * Keeps one CarInfo as JSON under the key "carInfo" in the private preferences file "carInfo". It
 * also keeps one string per logged-in user in a preferences file named after that user's id.
 * Per-user entries are keyed by user id and service URL joined by "-", so the same user on another
 * service URL gets a separate value. The user comes from LoginUtils.getLastLogin; when there is no
 * user, writes are skipped and reads return "0".
 */
package com.example.ZhongxingLib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.entity.CarInfo;
import com.google.gson.Gson;

public class CarInfoCache {

    /**
     * 获取基本车辆信息
     */
    public static CarInfo getCarInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("carInfo", Context.MODE_PRIVATE);
        String json = sp.getString("carInfo", null);
        CarInfo mCarInfo = null;
        // Returns null when nothing is stored, and also when parsing throws, because the exception
        // is only printed.
        if (!TextUtils.isEmpty(json)) {
            try {
                // The token subclass tells Gson the concrete target type.
                mCarInfo = new Gson().fromJson(json, new CarInfoTypeToken().getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mCarInfo;
    }
    /**
     * 保存车辆信息
     */
    public static void saveCarInfo(Context mContext, CarInfo carInfo) {
        String json = new Gson().toJson(carInfo);

        SharedPreferences sp = mContext.getSharedPreferences("carInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("carInfo", json);
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }

    /**
     * 根据用户的Id保存一些特定的值 -
     * 对时效性要求不高可以通过此方法保存，不过要考虑到用户Id或者userType变动的情况，特别是第一次初始化的时候，
     * 还是设置一个默认值的好，否则可能会出现空指针异常
     * @param mContext
     * @param typeId
     */
    public static void saveUserValue(Context mContext, String typeId) {
        User user = LoginUtils.getLastLogin(mContext);
        if (user == null) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(user.getUserId() + "", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // For example, user id 42 with service URL S writes the file "42" under the key "42-S".
        editor.putString(user.getUserId() + "-" + user.getServiceUrl(), typeId);
        editor.commit();
    }

    /**
     * 和保存方法对应
     * @param mContext
     * @return
     */
    public static String getUserValue(Context mContext) {
        User user = LoginUtils.getLastLogin(mContext);
        if (user == null) {
            return "0";
        }
        SharedPreferences sp = mContext.getSharedPreferences(user.getUserId() + "", Context.MODE_PRIVATE);
        // Returns "0" when this user and URL pair has never been saved.
        return sp.getString(user.getUserId() + "-" + user.getServiceUrl(), "0");

    }

    public static void clearCarInfo(Context mContext) {
        // Clearing needs a last-login user even though the "carInfo" file is not per user; with
        // nobody logged in, the stored CarInfo stays.
        User user = LoginUtils.getLastLogin(mContext);
        if (user == null) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences("carInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("carInfo");
        editor.commit();
    }
}

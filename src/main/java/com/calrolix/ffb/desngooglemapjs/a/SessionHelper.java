/*
 * Static session helpers: the saved user id, and the user from an intent with DynamicUserHolder as
 * fallback. A lazily created singleton adds showMessage, which stores a JSON string through
 * CarInfoCache rather than displaying anything.
 */
package com.calrolix.ffb.desngooglemapjs.a;

import android.content.Context;
import android.content.Intent;

import com.calrolix.dynamicload.DynamicUserHolder;
import com.calrolix.dynamicload.entity.UserInfo;
import com.example.ZhongxingLib.gpsconfig.CustomTreeRepository;
import com.example.ZhongxingLib.utils.CarInfoCache;

public class SessionHelper {
    private static SessionHelper instance;
    /**
     * The t query value is taken once, when the class is initialized, so it stays the same for the
     * whole process.
     */
    public final static String MAP_URL="file:///android_asset/mapv3.html?t="+System.currentTimeMillis();
    public static String getUserId(Context context) {
        return CustomTreeRepository.getSavedId(context);
    }

    public static UserInfo getUserInfoFromIntent(Context hostContext, Intent intent) {
        // Nothing puts a "userInfo" extra; the host hands the user over in DynamicUserHolder.
        UserInfo userInfo = (UserInfo) intent.getParcelableExtra("userInfo");
        return userInfo != null ? userInfo : DynamicUserHolder.userInfo;
    }

    public static SessionHelper getInstance() {
        if (instance == null) {
            instance = new SessionHelper();
        }
        return instance;
    }

    public void showMessage(Context context, String json_source) {
        CarInfoCache.saveUserValue(context, json_source);
    }

    private SessionHelper() {

    }
}

/*
 * Sends the modifyUserPwd call with the new password, the old password and the saved login's user
 * name as the macid parameter. ModifyUserPwdCallback saves the new password locally once the
 * server accepts it.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 修改用户密码请求
 *
 *
 */
public class ModifyUserPwdRequest {

    /**
     * Shared static state that is overwritten on every call with the most recently loaded login.
     * Concurrent calls see each other's value.
     */
    static User user;

    /**
     * 请求修改用户密码
     *
     * @param context
     * @param newPwd_  用户新密码
     * @param oldPwd_  原密码
     * @param listener
     */
    public static void modifyUserPwd(Context context, String newPwd_, String oldPwd_, DataListener listener) {
        user = LoginUtils.getLastLogin(context);
        // Without a saved login the method returns silently: no request is sent and the listener
        // is never called.
        if (user == null) return;
        StringBuilder url = new StringBuilder();
        url.append("/GetDateServices.asmx/GetDate?method=");
        url.append("modifyUserPwd");
        url.append("&pwd=");
        url.append(encodeParam(newPwd_));
        url.append("&oldPwd=");
        url.append(encodeParam(oldPwd_));
        url.append("&macid=");
        // The macid parameter takes the saved login's user name, encoded like the passwords.
        url.append(encodeParam(user.getUserName()));
        NetworkManager networkManager = new NetworkManager(context);
        // The new password goes to the callback because that is the value saved on success.
        networkManager.get(url.toString(), true, false, false, new ModifyUserPwdCallback(context, newPwd_, listener));
    }

    /**
     * Encodes String.valueOf(value) as UTF-8, so a null becomes "null". UTF-8 always exists in
     * Java, so the catch only rewraps.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

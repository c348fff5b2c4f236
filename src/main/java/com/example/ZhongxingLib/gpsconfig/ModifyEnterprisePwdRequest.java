/*
 * Sends the modifyEnterprisePwd call with the new and old passwords as encoded query parameters.
 * ModifyPwdCallback handles the reply and, on success, writes the new password into the locally
 * saved login before notifying the listener.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 修改企业管理员密码请求
 *
 *
 */
public class ModifyEnterprisePwdRequest {
    /**
     * 请求修改企业管理员密码
     *
     * @param context
     * @param newPwd_  管理员新密码
     * @param oldPwd_  原密码
     * @param listener
     */
    public static void modifyEnterprisePwd(Context context, String newPwd_, String oldPwd_, DataListener listener) {
        // Both passwords are URL-encoded, so characters such as "&" cannot split the query; for
        // example "a&b" is sent as "a%26b".
        StringBuilder url = new StringBuilder();
        url.append("/GetDateServices.asmx/GetDate?method=");
        url.append("modifyEnterprisePwd");
        url.append("&reg_pass=");
        url.append(encodeParam(newPwd_));
        url.append("&reg_olbpass=");
        url.append(encodeParam(oldPwd_));
        NetworkManager networkManager = new NetworkManager(context);
        // The callback is given the new password, because that is the value it saves after the
        // server accepts the change.
        networkManager.get(url.toString(), true, false, false, new ModifyPwdCallback (context, newPwd_, listener));
    }

    /**
     * Encodes String.valueOf(value) as UTF-8, so a null becomes "null". UTF-8 always exists in
     * Java, so the checked exception is only rewrapped.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

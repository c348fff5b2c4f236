/*
 * Builds the RegisterNew request from a Registers object and sends it through NetworkManager.
 * RegisterCallback reports the outcome and, on success, hands the same Registers back to the
 * listener.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.Registers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 注册请求
 *
 */
public class RegisterRequest {

    /**
     * 请求注册车辆账号
     * @param context
     * @param registers  注册的车辆参数信息实体
     * @param listener   结果回调
     */
    public static void register(Context context, Registers registers, DataListener listener) {
        // The URL starts with registers.getUrl(), which is not encoded, followed by the
        // RegisterNew endpoint. The phone, device id, plate number and password are encoded as
        // query values.
        String url = String.format(
                "%s/GetDateServices.asmx/RegisterNew?UserName=%s&Macid=%s&PlaterNumber=%s&Password=%s",
                registers.getUrl(),
                encodeParam(registers.getPhone()),
                encodeParam(registers.getDeviceId()),
                encodeParam(registers.getCarNum()),
                encodeParam(registers.getPwd()));
        NetworkManager networkManager = new NetworkManager(context);
        // Passes false as the first flag, where the other requests in this package pass true.
        networkManager.get(url.toString(), false, false, false, new RegisterCallback (registers, listener, context));
    }

    /**
     * Encodes String.valueOf(value) as UTF-8, so a null field is sent as "null". UTF-8 always
     * exists in Java, so the catch only rewraps.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

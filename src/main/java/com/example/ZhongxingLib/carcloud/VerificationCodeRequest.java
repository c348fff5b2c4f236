/*
 * Asks the server to send a verification code for the given type and telephone number, with
 * VerificationCodeCallback reporting the outcome.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

/**
 * 发送验证码
 */
public class VerificationCodeRequest {

	/**
	 * 发送验证码
	 * @param listener 数据监听
	 */
	public static void sendVerificationCode(Context context, String type,
			String telephoneNumber, DataListener listener) {
		// Both values are inserted unencoded, so a leading + in telephoneNumber reaches the query
		// as a literal +.
		String url = String
				.format(
						"/GetDateServices.asmx/GetDate?method=SendVerificationCode&type=%s&telephoneNumber=%s",
						type, telephoneNumber);

		new NetworkManager(context).get(url, false, false, false,
				new VerificationCodeCallback(listener, context));
	}
}

/*
 * Builds the getAlarmCount query for one device and classify and sends it with a NetworkManager
 * GET, with AlarmCountCallback as the reply handler. parseAlarmCount is the Gson step that
 * AlarmCountParser applies to the row object.
 */
package com.example.ZhongxingLib.alarm;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 获取各报警分类的报警数
 */
public class AlarmCountRequest {

	/**
	 * 获取各报警分类的报警数
	 * @param listener 数据监听
	 */
	public static void requestAlarmCount(Context context, boolean isNeedToast,
			String macid, String classify, DataListener listener) {
		// macid and classify are inserted unencoded, and a null one becomes the text "null".
		String url = String
				.format(
						"/GetDateServices.asmx/GetDate?&method=getAlarmCount&macid=%s&classify=%s",
						macid, classify);

		new NetworkManager(context).get(url, true, isNeedToast, false,
				new AlarmCountCallback(listener, context));
	}

	static HashMap<String, String> parseAlarmCount(String data) {
		try {
			// Each JSON member of row becomes one String entry through the HashMap<String, String>
			// type token.
			return new Gson().fromJson(data, new AlarmCountTypeToken()
					.getType());
		} catch (Exception e) {
			throw e;
		}
	}
}

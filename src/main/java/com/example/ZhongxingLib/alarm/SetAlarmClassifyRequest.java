/*
 * Sends the setAlarmClassify GET for one device and classify, with SetAlarmClassifyCallback
 * turning the reply into onList(null) or onError.
 */
package com.example.ZhongxingLib.alarm;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

/**
 * 设置报警分类
 */
public class SetAlarmClassifyRequest {

	/**
	 * 设置报警分类
	 * @param listener 数据监听
	 */
	public static void setAlarmClassify(Context context, String macid,
			String classify, DataListener listener) {
		// Both values are inserted unencoded, and a null one becomes the text "null".
		String url = String
				.format(
						"/GetDateServices.asmx/GetDate?method=setAlarmClassify&macid=%s&classify=%s",
						macid, classify);

		new NetworkManager(context).get(url, true, false, false,
				new SetAlarmClassifyCallback(listener, context));
	}
}

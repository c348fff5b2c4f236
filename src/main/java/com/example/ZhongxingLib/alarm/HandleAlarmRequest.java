/*
 * Asks the server to handle one alarm, identified by device, alarm id and pTime, with a GET whose
 * reply HandleAlarmCallback reports.
 */
package com.example.ZhongxingLib.alarm;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

/**
 * 处理报警
 */
public class HandleAlarmRequest {

	/**
	 * 处理报警
	 * @param listener 数据监听
	 */
	public static void handleAlarm(Context context, String macid,
			String id, String pTime, DataListener listener) {
		// macid, id and pTime are inserted unencoded, so spaces or reserved characters in pTime
		// reach the query as given.
		String url = String
				.format(
						"/GetDateServices.asmx/GetDate?method=HandleAlarmByIdAndPtime&macid=%s&id=%s&pTime=%s",
						macid, id, pTime);

		new NetworkManager(context).get(url, true, false, false,
				new HandleAlarmCallback(listener, context));
	}
}

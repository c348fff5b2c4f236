/*
 * Sends the paged GetAlarmList query for one device and classify through NetworkManager. The reply
 * goes to AlarmListCallback, which carries classify on to the parser. parseAlarmList is the Gson
 * step for the rows array.
 */
package com.example.ZhongxingLib.alarm;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.cloudcarnanny.Alarm;
import com.google.gson.Gson;

import java.util.List;

/**
 * 获取终端报警信息
 */
public class AlarmListRequest {

	/**
	 * 分页获取终端报警信息
	 * @param listener 数据监听
	 */
	public static void requestAlarmList(Context context, boolean isNeedToast,
			String macid, String classify,
			String mapType, String minTime,
			String pageSize, DataListener listener) {
		// All five values go into the query unencoded, and a null one becomes the text "null".
		String url = String
				.format(
						"/GetDateServices.asmx/GetDate?&method=GetAlarmList&macid=%s&classify=%s&mapType=%s&minTime=%s&pageSize=%s",
						macid, classify, mapType, minTime, pageSize);

		new NetworkManager(context).get(url, true, isNeedToast, false,
				new AlarmListCallback(classify, listener, context));
	}

	static List<Alarm> parseAlarmList(String data) {
		try {
			// Gson builds a list for the Collection<Alarm> token, and that list is returned as
			// List<Alarm>.
			return new Gson().fromJson(data, new AlarmListTypeToken().getType());
		} catch (Exception e) {
			throw e;
		}
	}
}

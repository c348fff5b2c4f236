/*
 * Builds the single-device travel history query for a time range and sends it, with
 * TravelResponseHandler parsing the reply.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class TravelRequest {
	//获取单个设备的历史轨迹
	public static void requestTravel(Context context, String mcdId, String macId, long from, long to,
									 String mapType, boolean playLBS, boolean cache, DataListener dataListener) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("/GetDateServices.asmx/GetDate?method=getOneHistoryTravel");
		// mcdId goes into the URL as macid, while the separate macId is passed only to the
		// handler, which labels each parsed point with it.
		stringBuilder.append("&macid=" + mcdId);
		stringBuilder.append("&mapType=" + mapType);
		stringBuilder.append("&from=" + from);
		stringBuilder.append("&to=" + to);
		stringBuilder.append("&playLBS=" + playLBS);

		NetworkManager networkManager = new NetworkManager(context);
		// The cache flag is negated before it is passed as the third argument.
		networkManager.get(stringBuilder.toString(), true, !cache, false, new TravelResponseHandler(context, macId,
				dataListener));
	}
}

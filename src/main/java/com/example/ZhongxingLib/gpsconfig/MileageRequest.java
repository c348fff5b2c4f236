/*
 * Sends the mileage history query for one sortyId and day, and converts the returned data array
 * into Mileage objects with Gson; MileageCallback calls parseMileages on success.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.Mileage;
import com.google.gson.Gson;

import java.util.List;

public class MileageRequest {
	//按分组查询历史里程
	public static void requestHistoryBySort(Context context, String sortyId, String today, DataListener dataListener) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(String.format("/GetDateServices.asmx/GetDate?method=GetHistoryBySortIdAndGpsTime&sortyId=%s&today=%s",
				sortyId, today));
		NetworkManager networkManager = new NetworkManager(context);
		networkManager.get(stringBuilder.toString(), true, false, false, new MileageCallback(dataListener, context));
	}

	static List<Mileage> parseMileages(String jsonStr) {
		List<Mileage> list;
		try {
			Gson gson = new Gson();
			list = gson.fromJson(jsonStr, new MileageListType().getType());
		} catch (Exception e) {
			// Parse errors are rethrown unchanged, so MileageCallback's catch reports them as
			// DATA_ERROR.
			throw e;
		}
		return list;
	}
}

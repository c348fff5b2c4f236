/*
 * Runs on a worker thread started by PointResponseHandler and turns the track reply into CarInfo
 * points. The Point string of the first data element is split into ';' records, and each record
 * gives one CarInfo with position, time, speed and heading, always marked as moving. The full list
 * goes to onList; an empty Point string gives NODATA, and any exception gives DATA_ERROR.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.CarInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PointParseTask implements Runnable {
	final PointResponseHandler outer;
	final String json;

	PointParseTask(PointResponseHandler outer1, String json1) {
		outer = outer1;
		json = json1;
	}

	@Override
	public void run() {
		List<CarInfo> list = new ArrayList<>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			// An empty data array makes getJSONObject(0) throw, so that case is reported as
			// DATA_ERROR rather than NODATA.
			String pointString = jsonArray.getJSONObject(0).getString("Point");
			if (!TextUtils.isEmpty(pointString) && !TextUtils.isEmpty(pointString.substring(0, pointString.length()))) {
				//解析Point的数据，每条数据是用";"分隔的
				String[] data = pointString.substring(0, pointString.length()).split(";");
				for (int i = 0; i < data.length; i++) {
					CarInfo carInfo = new CarInfo();
					//用户名不变
					carInfo.setUser_name(HistoryRequest.currentCar.getUser_name());
					//每条数据是用","分隔的：经度,纬度,时间,速度,方向
					String[] items = data[i].split(",");
					carInfo.setLat(Double.valueOf(items[1]));
					carInfo.setLng(Double.valueOf(items[0]));
					carInfo.setDatetime(Long.valueOf(items[2]));
					carInfo.setHeart_time(Long.valueOf(items[2]));
					//速度值的存放
					carInfo.setSu(items[3]);
					//运动的
					carInfo.setMore(false);
					carInfo.setMotionState("2");
					DecimalFormat df = new DecimalFormat("#0.00");
					// Example: a speed field of 12.5 becomes "12.50km/h"; a non-numeric speed
					// throws and ends as DATA_ERROR.
					carInfo.setMotionDescription(df.format(Double.parseDouble(items[3])) + "km/h");
					//方向值的存放
					carInfo.setHangxiang(Float.valueOf(items[4]));

					list.add(carInfo);
				}
				//分发出去
				outer.listener.onList(list);
			} else {
				outer.listener.onError(NetworkReasonEnums.NODATA, outer.context.getString(R.string.str_no_data));
			}
		} catch (Exception e) {
			e.printStackTrace();
			outer.listener.onError(NetworkReasonEnums.DATA_ERROR, outer.context.getString(R.string.str_data_format_error));
		}
	}
}

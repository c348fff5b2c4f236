/*
 * Runs on a worker thread started by TravelResponseHandler and turns one device's track reply into
 * CarInfo points. The first data element's Point string is split into ';' records of ',' fields,
 * and each record becomes a CarInfo labelled with the handler's macId, with position, time, speed,
 * heading and a signal type. The list goes to onList; an empty data array or empty Point gives
 * NODATA, and any exception gives DATA_ERROR.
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

class TravelParseTask implements Runnable {
	final TravelResponseHandler outer;
	final String json;

	TravelParseTask(TravelResponseHandler outer1, String json1) {
		outer = outer1;
		json = json1;
	}

	@Override
	public void run() {
		List<CarInfo> list = new ArrayList<>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			// Unlike PointParseTask, an empty data array is checked here and reported as NODATA
			// before index 0 is read.
			if (null != jsonArray && jsonArray.length() != 0) {
				String pointString = jsonArray.getJSONObject(0).getString("Point");
				if (!TextUtils.isEmpty(pointString) && !TextUtils.isEmpty(pointString.substring(0, pointString.length()))) {
					//解析Point的数据，每条数据是用";"分隔的
					String[] data = pointString.substring(0, pointString.length()).split(";");
					DecimalFormat df = new DecimalFormat("#0.00");
					for (int i = 0; i < data.length; i++) {
						CarInfo carInfo = new CarInfo();
						//用户名设为传入的值
						carInfo.setUser_name(outer.macId);
						carInfo.setSim_id(outer.macId);
						//每条数据是用","分隔的
						String[] items = data[i].split(",");
						carInfo.setLat(Double.valueOf(items[1]));
						carInfo.setLng(Double.valueOf(items[0]));
						carInfo.setDatetime(Long.valueOf(items[2]));
						carInfo.setHeart_time(Long.valueOf(items[2]));
						//速度值的存放
						carInfo.setSu(items[3]);
						String temp = "0";
						try {
							//第7项可能不存在，缺省为"0"
							temp = items[6];
						} catch (Exception e) {

						}
						// Example: the record "1.5,2.5,100,30,90" has five fields, so reading
						// items[6] throws, the exception is swallowed, and the signal type stays
						// "0".
						carInfo.setSetSignalType(temp);
						//运动的
						carInfo.setMore(false);
						carInfo.setMotionState("2");
						carInfo.setMotionDescription(df.format(Double.parseDouble(items[3])) + "km/h");
						//方向值的存放
						carInfo.setHangxiang(Float.valueOf(items[4]));

						list.add(carInfo);
					}
					//分发出去
					outer.listener.onList(list);

				} else {
					outer.listener.onError(NetworkReasonEnums.NODATA, outer.context.getString(R.string
							.str_no_data));
				}

			} else {
				outer.listener.onError(NetworkReasonEnums.NODATA, outer.context.getString(R.string.str_no_data));
			}
		} catch (Exception e) {
			e.printStackTrace();
			outer.listener.onError(NetworkReasonEnums.DATA_ERROR, outer.context.getString(R.string.str_data_format_error));
		}
	}
}

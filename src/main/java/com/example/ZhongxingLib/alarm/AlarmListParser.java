/*
 * Parses the alarm-list reply on a worker thread. On success the rows array becomes Alarm objects,
 * delivered as a one-element list holding a map from the requested classify to those alarms. A
 * false success flag turns errorCode into a RETURNFALSE message, and any exception becomes
 * DATA_ERROR.
 */
package com.example.ZhongxingLib.alarm;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.cloudcarnanny.Alarm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class AlarmListParser implements Runnable {
	private final AlarmListCallback callback;
	private final String data;

	AlarmListParser(AlarmListCallback callback, String data) {
		this.callback = callback;
		this.data = data;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject(data);
			boolean success = json.getBoolean("success");
			if (success) {
				JSONArray rows = json.getJSONArray("rows");
				List<Alarm> alarms = AlarmListRequest.parseAlarmList(rows
						.toString());
				List<HashMap<String, List<Alarm>>> list = new ArrayList<HashMap<String, List<Alarm>>>();
				HashMap<String, List<Alarm>> map = new HashMap<String, List<Alarm>>();
				// The only key is the classify passed to requestAlarmList, e.g. classify "2" gives
				// [{"2": [alarms]}].
				map.put(callback.classify, alarms);
				list.add(map);
				callback.listener.onList(list);
			} else {
				String errorCode = json.getString("errorCode");
				String message = ErrorCodeUtils.getErrorMessage(callback.context, errorCode);
				// Falls back to the generic failure text plus the try-again string when errorCode
				// maps to no message or to an empty one.
				if (TextUtils.isEmpty(message)) {
					message = String.format(callback.context
							.getString(R.string.str_get_fail), callback.context
							.getString(R.string.str_please_try_again));
				}
				callback.onError(NetworkReasonEnums.RETURNFALSE,
						message);
			}
		} catch (Exception e) {
			// A missing rows or success key and any Gson failure end here. Both outcomes reach the
			// listener on this worker thread.
			callback.onError(NetworkReasonEnums.DATA_ERROR,
					callback.context
							.getString(R.string.str_data_format_error));
			e.printStackTrace();
		}
	}
}

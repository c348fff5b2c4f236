/*
 * Parses the alarm-count reply on a worker thread. When the top-level success flag is true, the
 * row object becomes a string map and is delivered as a one-element list. Otherwise the server's
 * errorCode is turned into a message and reported as RETURNFALSE, and any exception is reported as
 * DATA_ERROR.
 */
package com.example.ZhongxingLib.alarm;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

final class AlarmCountParser implements Runnable {
	private final AlarmCountCallback callback;
	private final String data;

	AlarmCountParser(AlarmCountCallback callback, String data) {
		this.callback = callback;
		this.data = data;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject(data);
			boolean success = json.getBoolean("success");
			if (success) {
				JSONObject row = json.getJSONObject("row");
				HashMap<String, String> map = AlarmCountRequest
						.parseAlarmCount(row.toString());
				// onList takes a list, so the single map is wrapped in one, e.g. [{...counts...}].
				List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
				list.add(map);
				callback.listener.onList(list);
			} else {
				String errorCode = json.getString("errorCode");
				String message = ErrorCodeUtils.getErrorMessage(callback.context, errorCode);
				// Uses the generic failure text, formatted with the try-again string, when
				// errorCode has no message or its message is empty.
				if (TextUtils.isEmpty(message)) {
					message = String.format(callback.context
							.getString(R.string.str_get_fail), callback.context
							.getString(R.string.str_please_try_again));
				}
				callback.onError(NetworkReasonEnums.RETURNFALSE,
						message);
			}
		} catch (Exception e) {
			// A missing success, row or errorCode key and any Gson failure all end here.
			callback.onError(NetworkReasonEnums.DATA_ERROR,
					callback.context
							.getString(R.string.str_data_format_error));
			e.printStackTrace();
		}
	}
}

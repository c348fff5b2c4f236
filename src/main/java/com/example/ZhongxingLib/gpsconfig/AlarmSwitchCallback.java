/*
 * Turns the alarm-switch response into a one-element Boolean list for the DataListener. The
 * element is true only when data.AlarmSwitch equals 1. When "success" is false, the error code is
 * mapped to a message, with a generic "get failed, please try again" text as the fallback. Missing
 * keys or wrong JSON types are reported as DATA_ERROR.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class AlarmSwitchCallback extends ResultListener.ResultListenerAdapter {
	
	final Context context;
	final DataListener callback;
	
	AlarmSwitchCallback(Context context, DataListener callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onError(NetworkReasonEnums reason, String msg) {
		callback.onError(reason, msg);
	}

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			boolean success = jsonObject.getBoolean("success");
			if(success) {
				JSONObject data = jsonObject.getJSONObject("data");
				int alarmSwitch = data.getInt("AlarmSwitch");
				// Any value other than 1, such as 0 or 2, gives false.
				boolean result = alarmSwitch == 1;
				List<Boolean> configs = new ArrayList<Boolean>();
				configs.add(result);
				callback.onList(configs);
			} else {
				String errCode = jsonObject.getString("errorCode");
				String s = ErrorCodeUtils.getErrorMessage(context, errCode);
				if(TextUtils.isEmpty(s)){
					s = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
				}
				// This goes through this class's onError, which passes the reason and message
				// unchanged to the listener.
				onError(NetworkReasonEnums.RETURNFALSE, s);
			}
		} catch (JSONException e) {
			// getBoolean, getJSONObject and getInt throw JSONException on a missing key or wrong
			// type, so every shape problem ends here.
			onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
			e.printStackTrace();
		}
	}
}

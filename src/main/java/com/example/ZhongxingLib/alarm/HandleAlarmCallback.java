/*
 * Handles the reply to the handle-alarm GET on the thread that delivers onSuccess, without
 * starting a worker thread. A true success flag is reported as onList(null). A false flag maps
 * errorCode to a message reported as RETURNFALSE. Malformed JSON or a missing key is reported as
 * DATA_ERROR.
 */
package com.example.ZhongxingLib.alarm;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;

import org.json.JSONObject;

final class HandleAlarmCallback extends
		ResultListener.ResultListenerAdapter {
	private final DataListener listener;
	private final Context context;

	HandleAlarmCallback(DataListener listener,
			Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onError(NetworkReasonEnums reason, String message) {
		listener.onError(reason, message);
	}

	@Override
	public void onSuccess(String data) {
		try {
			JSONObject json = new JSONObject(data);
			boolean success = json.getBoolean("success");
			if (success) {
				// The list passed is null, so listeners must not iterate it. The call itself
				// signals success.
				listener.onList(null);
			} else {
				String errorCode = json.getString("errorCode");
				String message = ErrorCodeUtils.getErrorMessage(context, errorCode);
				// Generic failure text with the try-again string is used when errorCode has no
				// message or an empty one.
				if (TextUtils.isEmpty(message)) {
					message = String.format(context
							.getString(R.string.str_get_fail), context
							.getString(R.string.str_please_try_again));
				}
				onError(NetworkReasonEnums.RETURNFALSE, message);
			}
		} catch (Exception e) {
			// Routed through this object's onError, which forwards reason and message to the
			// listener unchanged.
			onError(NetworkReasonEnums.DATA_ERROR, context
					.getString(R.string.str_data_format_error));
			e.printStackTrace();
		}
	}
}

/*
 * Handles the reply to the set-classify GET directly in onSuccess, with no extra thread. A true
 * success flag calls onList(null). A false flag resolves errorCode to a message and reports
 * RETURNFALSE. Unparsable JSON or a missing success or errorCode key reports DATA_ERROR.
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

final class SetAlarmClassifyCallback extends
		ResultListener.ResultListenerAdapter {
	private final DataListener listener;
	private final Context context;

	SetAlarmClassifyCallback(DataListener listener,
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
				// No data is read from a successful reply, so the listener receives null instead
				// of a list.
				listener.onList(null);
			} else {
				String errorCode = json.getString("errorCode");
				String message = ErrorCodeUtils.getErrorMessage(context, errorCode);
				// Generic failure text, with the try-again string filled in, replaces a missing or
				// empty errorCode message.
				if (TextUtils.isEmpty(message)) {
					message = String.format(context
							.getString(R.string.str_get_fail), context
							.getString(R.string.str_please_try_again));
				}
				onError(NetworkReasonEnums.RETURNFALSE, message);
			}
		} catch (Exception e) {
			// Goes through this object's onError, which passes reason and message to the listener
			// unchanged.
			onError(NetworkReasonEnums.DATA_ERROR, context
					.getString(R.string.str_data_format_error));
			e.printStackTrace();
		}
	}
}

/*
 * Handles the verification-code reply directly in onSuccess, with no worker thread. A true success
 * flag calls onList(null). A false flag maps errorCode to a message reported as RETURNFALSE.
 * Unparsable JSON or a missing success or errorCode key is reported as DATA_ERROR.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;

import org.json.JSONObject;

final class VerificationCodeCallback extends
		ResultListener.ResultListenerAdapter {
	final DataListener listener;
	final Context context;

	VerificationCodeCallback(DataListener listener,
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
				// Nothing is read from a successful reply, so the listener gets null rather than a
				// list.
				listener.onList(null);
			} else {
				String errorCode = json.getString("errorCode");
				String message = ErrorCodeUtils.getErrorMessage(context, errorCode);
				// A missing or empty errorCode message is replaced by the generic failure text
				// with the try-again string.
				if (TextUtils.isEmpty(message)) {
					message = String.format(context
							.getString(R.string.str_get_fail), context
							.getString(R.string.str_please_try_again));
				}
				onError(NetworkReasonEnums.RETURNFALSE, message);
			}
		} catch (Exception e) {
			// Passes through this object's onError, which forwards to the listener unchanged.
			onError(NetworkReasonEnums.DATA_ERROR, context
					.getString(R.string.str_data_format_error));
			e.printStackTrace();
		}
	}
}

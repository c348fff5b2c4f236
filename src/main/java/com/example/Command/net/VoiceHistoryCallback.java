/*
 * Decodes the GetVoiceHistory reply into MultimediaRecord objects through
 * VoiceHistoryRequester.parseVoiceHistory and passes them to onList. Its error handling matches
 * MultimediaRecordsCallback. The message is the errorCode text from ErrorCodeUtils, or otherwise
 * the str_get_fail format filled with str_please_try_again, sent as RETURNFALSE, and any exception
 * becomes DATA_ERROR.
 */
package com.example.Command.net;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.Command.R;
import com.example.Command.entity.MultimediaRecord;

import java.util.List;

import org.json.JSONObject;

/**
 *  获取语音历史记录: 回调处理接口
 */
final class VoiceHistoryCallback extends ResultListener.ResultListenerAdapter {

	final DataListener callback;
	final Context context;

	VoiceHistoryCallback(DataListener callback,Context context){

		this.callback = callback;
		this.context  = context;
	}

	@Override
	public void onError(NetworkReasonEnums reason, String info) {

		callback.onError(reason, info);
	}

	@Override
	public void onSuccess(String result) {

		try {

			JSONObject json = new JSONObject(result);
			boolean success = json.getBoolean("success");
			if (success) {

				String data = json.getJSONArray("data").toString();
				// Voice entries reuse the MultimediaRecord type, so they decode with the same
				// field mapping as the multimedia history.
				List<MultimediaRecord> resultEntity = VoiceHistoryRequester.parseVoiceHistory(data);

				callback.onList(resultEntity);
			} else {
				String str_errorCode = json.getString("errorCode");
				String s = ErrorCodeUtils.getErrorMessage(context,str_errorCode);
				if (TextUtils.isEmpty(s)) {

					s = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
				}
				// Routed through this class's own onError, which forwards to the listener
				// unchanged.
				onError(NetworkReasonEnums.RETURNFALSE, s);
			}
		} catch (Exception e) {
			onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
			e.printStackTrace();
		}
	}
}

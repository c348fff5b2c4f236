/*
 * Parses the reply to CommandDownloadRequester. When success is true, it reads
 * data.command_downloadUrl and hands it to the listener as a one-element list. A false flag
 * becomes RETURNFALSE with a generic load-error message, and any errorCode is ignored. A missing
 * key or bad JSON becomes DATA_ERROR.
 */
package com.example.Command.net;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 文件下载地址请求：回调处理接口
 */
final class CommandDownloadCallback extends ResultListener.ResultListenerAdapter {

	final DataListener callback;
	final Context context;

	CommandDownloadCallback(DataListener callback, Context context){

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

				JSONObject data = json.getJSONObject("data");

				String downloadUrl = data.getString("command_downloadUrl");

				List<String> reslut = new ArrayList<>();

				reslut.add(downloadUrl);

				// This call is inside the try, so an exception thrown by the listener's onList is
				// also reported back through onError as DATA_ERROR.
				callback.onList(reslut);

			}else {

				onError(NetworkReasonEnums.RETURNFALSE, context.getString(R.string.str_data_load_error));
			}
		} catch (Exception e) {
			onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
			e.printStackTrace();
		}
	}
}

/*
 * Turns the send-command reply into a result list or an error, on the thread that delivers
 * onSuccess. On success it parses the data array, copies the sent command's macid, cmd, param, pwd
 * and sendTime onto the first entry, and checks that entry's returnMsg with
 * SendCommandRequest.getSendErrorMessage. An empty message sends the list to onList, and any other
 * message goes out as DATA_ERROR. A false success flag becomes a RETURNFALSE message from
 * errorCode.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.SendCommandEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SendCommandCallback extends
		ResultListener.ResultListenerAdapter {
	/**
	 * The command as sent. Its fields overwrite those of the parsed first entry.
	 */
	private final SendCommandEntity command;
	private final Context context;
	private final DataListener listener;

	SendCommandCallback(SendCommandEntity command, Context context,
			DataListener listener) {
		this.command = command;
		this.context = context;
		this.listener = listener;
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
				JSONArray jsonArray = json.getJSONArray("data");
				List<SendCommandEntity> list = SendCommandRequest
						.parseSendCommands(jsonArray.toString());
				// Only the first entry is examined and stamped. An empty data array makes get(0)
				// throw, and the catch reports DATA_ERROR.
				SendCommandEntity result = list.get(0);
				result.setMacid(command.getMacid());
				result.setCmd(command.getCmd());
				result.setParam(command.getParam());
				result.setPwd(command.getPwd());
				result.setSendTime(command.getSendTime());
				// Examples: "SEND_OK" gives an empty string, so onList runs; "PWD_ERROR" gives the
				// wrong-password text, so onError runs. A null returnMsg throws inside the lookup
				// and ends in the catch.
				if (TextUtils
						.isEmpty(SendCommandRequest.getSendErrorMessage(context,
								result.getReturnMsg()))) {
					listener.onList(list);
				} else {
					onError(
							NetworkReasonEnums.DATA_ERROR,
							SendCommandRequest.getSendErrorMessage(context,
									result.getReturnMsg()));
				}
			} else {
				String errorCode = json.getString("errorCode");
				String message = ErrorCodeUtils.getErrorMessage(context, errorCode);
				if (TextUtils.isEmpty(message)) {
					message = String.format(context
							.getString(R.string.str_get_fail), context
							.getString(R.string.str_please_try_again));
				}
				onError(NetworkReasonEnums.RETURNFALSE, message);
			}
		} catch (Exception e) {
			// JSON errors, a missing key, an empty array and a null returnMsg are all reported
			// here as DATA_ERROR.
			onError(NetworkReasonEnums.DATA_ERROR, context
					.getString(R.string.str_data_format_error));
			e.printStackTrace();
		}
	}
}

/*
 * Sends a device command as a SendCommands GET and hands the reply, together with the command, to
 * SendCommandCallback. getSendErrorMessage maps the server's returnMsg codes to localized
 * messages, with an empty string for success. parseSendCommands reads the reply's data array into
 * SendCommandEntity objects.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.SendCommandEntity;
import com.google.gson.Gson;

import java.util.List;

/**
 * 发送命令
 */
public class SendCommandRequest {

	/**
	 * 发送命令
	 * @param command 命令
	 * @param listener 数据监听
	 */
	public static void sendCommand(Context context, SendCommandEntity command,
			DataListener listener) {
		// A null command returns without touching the listener, so the caller gets neither onList
		// nor onError.
		if (command == null) {
			return;
		}

		// The param and the password are URL-encoded; the other fields go into the query as given.
		// A null field becomes the text "null".
		String url = String
				.format(
						"/GetDateServices.asmx/GetDate?method=SendCommands&macid=%s&cmd=%s&param=%s&pwd=%s&sendTime=%s",
						command.getMacid(), command.getCmd(),
						LoginUtils.urlEncode(command.getParam()), LoginUtils.urlEncode(command.getPwd()),
						command.getSendTime());

		new NetworkManager(context).get(url, true, false, false,
				new SendCommandCallback(command, context, listener));
	}

	/**
	 * 返回空串表示发送成功
	 */
	static String getSendErrorMessage(Context context, String returnMsg) {
		String str;
		context.getString(R.string.str_send_ok);
		// Matching is exact and case-sensitive. returnMsg must be non-null, because equals is
		// called on it.
		if (returnMsg.equals("Nonsupport")) {
			str = context.getString(R.string.str_nonsupport);
		} else if (returnMsg.equals("SEND_OK")) {
			// SEND_OK is the only code given the empty string, which SendCommandCallback treats as
			// delivered.
			str = "";
		} else if (returnMsg.equals("USER_LEAVE")) {
			str = context.getString(R.string.str_user_leave);
		} else if (returnMsg.equals("Fail")) {
			str = context.getString(R.string.str_com_send_fail);
		} else if (returnMsg.equals("DeviceNot")) {
			str = context.getString(R.string.str_devicenot);
		} else if (returnMsg.equals("PWD_ERROR")) {
			str = context.getString(R.string.str_pwd_error);
		} else {
			// Any unlisted code gets the generic failure text, so an unrecognized reply still
			// counts as a failure.
			str = String.format(context
					.getString(R.string.str_get_fail), context
					.getString(R.string.str_please_try_again));
		}

		return str;
	}

	static List<SendCommandEntity> parseSendCommands(String data) {
		try {
			// Gson reads the array into a list of SendCommandEntity through the Collection type
			// token.
			return new Gson().fromJson(data, new SendCommandTypeToken().getType());
		} catch (Exception e) {
			throw e;
		}
	}
}

/*
 * Turns the GetCommandResults reply into SendCommandEntity objects and returns them to the
 * listener. Before that, it copies the request's macid, cmd, param, pwd and sendTime onto the
 * first parsed entry, which is why it keeps the request entity from CommandResultRequester. Error
 * replies are mapped through ErrorCodeUtils with a generic fallback, and any exception becomes
 * DATA_ERROR.
 */
package com.example.Command.net;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.entity.SendCommandEntity;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取指令结果：回调处理接口
 */
final class CommandResultCallback extends ResultListener.ResultListenerAdapter {

	final SendCommandEntity entity;
	final DataListener callback;
	final Context context;

	CommandResultCallback(SendCommandEntity entity, DataListener callback, Context context){

		this.entity = entity;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onError(NetworkReasonEnums reason, String info) {

		callback.onError(reason,info);
	}

	@Override
	public void onSuccess(String result) {

		try {
			JSONObject json = new JSONObject(result);
			boolean success = json.getBoolean("success");
			if (success) {
				String data = json.getJSONArray("data").toString();
				List<SendCommandEntity> resultEntity = CommandResultRequester.parseSendCommands(data);

				//用请求时的指令信息补全第一条解析结果
				SendCommandEntity commandResult = resultEntity.get(0);

				commandResult.setMacid(entity.getMacid());
				commandResult.setCmd(entity.getCmd());
				commandResult.setParam(entity.getParam());
				commandResult.setPwd(entity.getPwd());
				commandResult.setSendTime(entity.getSendTime());

				callback.onList(resultEntity);
			}else {
				// A reply with no errorCode throws here and is reported as DATA_ERROR rather than
				// RETURNFALSE.
				String str_errorCode = json.getString("errorCode");
				String s = ErrorCodeUtils.getErrorMessage(context,str_errorCode);
				if (TextUtils.isEmpty(s)) {

					s = context.getString(R.string.str_data_load_error);
				}
				onError(NetworkReasonEnums.RETURNFALSE, s);
			}

		} catch (Exception e) {
			onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
			e.printStackTrace();
		}
	}
}

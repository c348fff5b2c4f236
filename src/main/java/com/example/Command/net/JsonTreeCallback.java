/*
 * Handles the getJsonTreeByUserType reply. On success, the data array is serialized back to text
 * and decoded by JsonTreeRequester.parseJsonTree into JsonTreeByUserType objects, which are passed
 * to onList. A false success flag yields RETURNFALSE with the errorCode's localized text, or a
 * generic load-error fallback. Any JSON or Gson failure yields DATA_ERROR through this class's
 * onError.
 */
package com.example.Command.net;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.Command.entity.JsonTreeByUserType;

import java.util.List;

import org.json.JSONObject;

/**
 * 按设备类型获取Json树：回调处理接口
 */
final class JsonTreeCallback extends ResultListener.ResultListenerAdapter {

	final DataListener callback;
	final Context context;

	JsonTreeCallback(DataListener callback, Context context){

		this.callback = callback;
		this.context = context;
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

                // getJSONArray throws when data is missing or is not an array, so such replies end
                // as DATA_ERROR. toString turns the array back into text for Gson.
                String data = json.getJSONArray("data").toString();
                List<JsonTreeByUserType> resultEntity = JsonTreeRequester.parseJsonTree(data);

				callback.onList(resultEntity);

			}else {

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

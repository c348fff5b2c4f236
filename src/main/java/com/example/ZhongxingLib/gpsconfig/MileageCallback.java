/*
 * Handles the reply to MileageRequest's grouped mileage query. The envelope's success flag decides
 * the path: the data array is parsed into Mileage objects for the listener's onList, or errorCode
 * becomes a readable message for onError. Network errors are forwarded unchanged.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.Mileage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class MileageCallback extends com.calrolix.ffb.desnnetlib.net.ResultListener.ResultListenerAdapter {
	final DataListener listener;
	final Context context;

	MileageCallback(DataListener dataListener, Context mcontext) {
		this.listener = dataListener;
		context = mcontext;
	}

	@Override
	public void onError(NetworkReasonEnums errorStar, String errorMsg) {
		listener.onError(errorStar, errorMsg);
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			boolean status = json.getBoolean("success");
			if (status) {
				JSONArray jsonArray = json.getJSONArray("data");
				List<Mileage> list = MileageRequest.parseMileages(jsonArray.toString());
				listener.onList(list);
			} else {
				String errorCode = json.getString("errorCode");
				String errorMsg = ErrorCodeUtils.getErrorMessage(context, errorCode);
				// When ErrorCodeUtils has no text for the code, a generic failure message is
				// formatted from two string resources.
				if (TextUtils.isEmpty(errorMsg))
					errorMsg = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
				onError(NetworkReasonEnums.RETURNFALSE, errorMsg);
			}
		} catch (Exception e) {
			// Any exception in the try ends here as DATA_ERROR, including a missing success, data
			// or errorCode key, or a Gson failure rethrown by parseMileages.
			onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
			e.printStackTrace();
		}
	}
}

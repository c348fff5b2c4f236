/*
 * Parses the data-plan order reply on a worker thread. On success the data array is read into
 * DataAndPlaceOrder objects, and that list goes to onList. A false success flag turns errorCode
 * into a RETURNFALSE message, and any exception is reported as DATA_ERROR.
 */
package com.example.ZhongxingLib.carcloud;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.cloudsmarttrip.DataAndPlaceOrder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class DataAndPlaceOrderParser implements Runnable {
	private final DataAndPlaceOrderCallback callback;
	private final String data;

	DataAndPlaceOrderParser(DataAndPlaceOrderCallback callback, String data) {
		this.callback = callback;
		this.data = data;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject(data);
			boolean success = json.getBoolean("success");
			if (success) {
				// data must be an array. An object or a missing key throws and ends in the catch.
				JSONArray jsonArray = json.getJSONArray("data");
				List<DataAndPlaceOrder> list = DataAndPlaceOrderRequest.parseDataAndPlaceOrder(jsonArray.toString());
				callback.listener.onList(list);
			} else {
				String errorCode = json.getString("errorCode");
				String message = ErrorCodeUtils.getErrorMessage(callback.context, errorCode);
				// A missing or empty errorCode message is replaced by the generic failure text
				// with the try-again string.
				if (TextUtils.isEmpty(message)) {
					message = String.format(callback.context
							.getString(R.string.str_get_fail),
							callback.context
									.getString(R.string.str_please_try_again));
				}
				callback.onError(NetworkReasonEnums.RETURNFALSE,
						message);
			}
		} catch (Exception e) {
			// Malformed JSON, missing keys and Gson failures all arrive here.
			callback.onError(NetworkReasonEnums.DATA_ERROR,
					callback.context
							.getString(R.string.str_data_format_error));
			e.printStackTrace();
		}
	}
}

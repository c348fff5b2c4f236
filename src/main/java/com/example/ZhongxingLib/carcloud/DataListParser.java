/*
 * Parses a data-list reply on a worker thread. On success the data array is parsed with
 * FranchiseeRequest.parseFranchisees and copied into an untyped list for onList. A false success
 * flag becomes a RETURNFALSE message from errorCode, and any exception becomes DATA_ERROR.
 */
package com.example.ZhongxingLib.carcloud;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class DataListParser implements Runnable {
	private final DataListCallback callback;
	private final String data;

	DataListParser(DataListCallback callback, String data) {
		this.callback = callback;
		this.data = data;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject(data);
			boolean success = json.getBoolean("success");
			if (success) {
				JSONArray jsonArray = json.getJSONArray("data");
				List<Object> listA = new ArrayList<Object>();
				// 数组为 [null] 时返回空列表
				if (!jsonArray.toString().equals("["+null+"]")) {
					// Only exactly [null] is skipped. Any other array, including [null,null], goes
					// to the parser.
					List<?> listB = FranchiseeRequest.parseFranchisees(jsonArray.toString());
					listA.addAll(listB);
				}
				// The [null] case still reaches onList, with an empty list rather than null.
				callback.listener.onList(listA);
			} else {
				String errorCode = json.getString("errorCode");
				String message = ErrorCodeUtils.getErrorMessage(callback.context, errorCode);
				// Generic failure text plus the try-again string replaces a missing or empty
				// errorCode message.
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
			// A missing key or a parser failure ends here, and the listener is called on this
			// worker thread.
			callback.onError(NetworkReasonEnums.DATA_ERROR,
					callback.context
							.getString(R.string.str_data_format_error));
			e.printStackTrace();
		}
	}
}

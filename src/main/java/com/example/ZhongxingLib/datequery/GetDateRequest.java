/*
 * Sends a GetDate GET for a caller-supplied method name and reports the outcome through
 * GetDateCallback.
 */
package com.example.ZhongxingLib.datequery;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

/**
 * 按方法名请求数据
 */
public class GetDateRequest {

	/**
	 * 按方法名请求数据<br>
	 * @param listener 数据监听
	 */
	public static void requestDate(Context context, String method,
			DataListener listener) {
		// method is inserted unencoded, so any &key=value text inside it becomes extra query
		// parameters.
		String url = String.format(
				"/GetDateServices.asmx/GetDate?method=%s", method);

		new NetworkManager(context).get(url, true, true, false,
				new GetDateCallback(listener, context));
	}

}

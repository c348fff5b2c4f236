/*
 * Callback for HistoryRequest. Network errors go straight to the listener, while a successful body
 * is handed to a new PointParseTask thread, so the listener's onList or onError then runs off the
 * calling thread.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

// GPS轨迹点数据的响应，在后台线程中解析
final class PointResponseHandler extends com.calrolix.ffb.desnnetlib.net.ResultListener.ResultListenerAdapter {
	final Context context;
	final DataListener listener;

	PointResponseHandler(Context mcontext, DataListener dataListener) {
		context = mcontext;
		listener = dataListener;
	}

	@Override
	public void onError(NetworkReasonEnums errorStar, String errorMsg) {
		listener.onError(errorStar, errorMsg);
	}

	@Override
	public void onSuccess(String response) {
		new Thread(new PointParseTask(this, response)).start();
	}
}

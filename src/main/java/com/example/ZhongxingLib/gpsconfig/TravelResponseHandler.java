/*
 * Callback for TravelRequest that forwards network errors to the listener and parses a successful
 * body on a new TravelParseTask thread. That task reads macId, context and listener from this
 * handler, so the listener's result callbacks run off the calling thread.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

final class TravelResponseHandler extends com.calrolix.ffb.desnnetlib.net.ResultListener.ResultListenerAdapter {
	final Context context;
	final String macId;
	final DataListener listener;

	TravelResponseHandler(Context mcontext, String macId2, DataListener dataListener) {
		context = mcontext;
		macId = macId2;
		listener = dataListener;
	}

	@Override
	public void onError(NetworkReasonEnums errorStar, String errorMsg) {
		listener.onError(errorStar, errorMsg);
	}

	@Override
	public void onSuccess(String response) {
		new Thread(new TravelParseTask(this, response)).start();
	}
}

/*
 * Receives the reply to the data-plan order GET. Errors go straight to the DataListener. A
 * successful body is parsed by DataAndPlaceOrderParser on a newly started thread.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

final class DataAndPlaceOrderCallback extends
		ResultListener.ResultListenerAdapter {
	final DataListener listener;
	final Context context;

	DataAndPlaceOrderCallback(DataListener listener,
			Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onError(NetworkReasonEnums reason, String message) {
		listener.onError(reason, message);
	}

	@Override
	public void onSuccess(String data) {
		// Each reply gets its own thread, so listener callbacks run off the caller's thread.
		new Thread(new DataAndPlaceOrderParser(this, data)).start();
	}
}

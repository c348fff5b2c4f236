/*
 * Receives a data-list reply. Errors pass straight to the DataListener, and a success body is
 * parsed on a new DataListParser thread.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

final class DataListCallback extends ResultListener.ResultListenerAdapter {
	final DataListener listener;
	final Context context;

	DataListCallback(DataListener listener,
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
		new Thread(new DataListParser(this, data)).start();
	}
}

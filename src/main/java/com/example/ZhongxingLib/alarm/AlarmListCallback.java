/*
 * Receives the reply to the alarm-list GET. Errors pass straight to the DataListener. A successful
 * body is parsed on a new AlarmListParser thread, which reads the fields back from this object.
 */
package com.example.ZhongxingLib.alarm;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

final class AlarmListCallback extends ResultListener.ResultListenerAdapter {
	/**
	 * The classify that was requested. The parser uses it as the key of the result map.
	 */
	final String classify;
	final DataListener listener;
	final Context context;

	AlarmListCallback(String classify, DataListener listener,
			Context context) {
		this.classify = classify;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onError(NetworkReasonEnums reason, String message) {
		listener.onError(reason, message);
	}

	@Override
	public void onSuccess(String data) {
		new Thread(new AlarmListParser(this, data)).start();
	}
}

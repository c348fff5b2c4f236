/*
 * Receives the reply to the alarm-count GET. A network error goes straight to the caller's
 * DataListener. A successful body is parsed by AlarmCountParser on a newly started thread, which
 * reads the listener and context fields back from this object.
 */
package com.example.ZhongxingLib.alarm;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

final class AlarmCountCallback extends ResultListener.ResultListenerAdapter {
	final DataListener listener;
	final Context context;

	AlarmCountCallback(DataListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onError(NetworkReasonEnums reason, String message) {
		listener.onError(reason, message);
	}

	@Override
	public void onSuccess(String data) {
		// A new thread is started for every reply, so the listener's onList or onError runs on
		// that thread, not on the thread that called onSuccess.
		new Thread(new AlarmCountParser(this, data)).start();
	}
}

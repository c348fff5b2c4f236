/*
 * Relays the outcome of a file download from NetworkManager to the caller's DataListener. Errors
 * pass through unchanged, and the success result string goes to onData rather than onList.
 */
package com.example.Command.net;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

/**
 * 文件下载：回调传递类
 */
class ForwardingCallback extends ResultListener.ResultListenerAdapter {

	final FileDownloader owner;
	final DataListener callback;

	ForwardingCallback(FileDownloader owner, DataListener callback){

		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onError(NetworkReasonEnums reason, String info) {

		callback.onError(reason, info);
	}

	@Override
	public void onSuccess(String result) {

		callback.onData(result);
	}
}

/*
 * Final result callback: the response string on success, or a reason and message on error;
 * ResultListenerAdapter adds no behaviour.
 */
package com.calrolix.ffb.desnnetlib.net;

/**
 *@title 网络请求结果回调封装
 */
public interface ResultListener {
	void onSuccess(String str);

	void onError(NetworkReasonEnums reason, String info);


	abstract class ResultListenerAdapter implements ResultListener {
	}
}

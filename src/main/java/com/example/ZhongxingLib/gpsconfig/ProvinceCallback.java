/*
 * Receives the province and city list that ProvinceRequest asks for as XML. A reply with both root
 * tags is cached under provinceCity and delivered as a one-element list holding an InputStream
 * over the text; network errors are forwarded unchanged.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.cache.CacheManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

final class ProvinceCallback extends com.calrolix.ffb.desnnetlib.net.ResultListener.ResultListenerAdapter {
	final Context context;
	final DataListener listener;

	ProvinceCallback(Context context2, DataListener dataListener) {
		context = context2;
		listener = dataListener;
	}

	@Override
	public void onError(NetworkReasonEnums errorStar, String errorMsg) {
		listener.onError(errorStar, errorMsg);
	}

	@Override
	public void onSuccess(String response) {
		// A response lacking <root> or </root> is not cached and is passed to the listener's
		// onError.
		if (response.trim().contains("<root>") && response.trim().contains("</root>")) {
			//缓存7天
			CacheManager.get(context).put("provinceCity", response, 604800);
			// The stream is wrapped in a List to fit DataListener.onList; it cannot be null here,
			// because text containing <root> is never blank.
			List<InputStream> list = new ArrayList<>();
			list.add(ProvinceRequest.toInputStream(response));
			listener.onList(list);
		} else {
			listener.onError(NetworkReasonEnums.DATA_ERROR, response);
		}
	}
}

/*
 * Requests voice history for one login and device, starting from minTime, and supplies the Gson
 * decoder for the reply. The isRefresh flag feeds into the request options.
 */
package com.example.Command.net;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.Command.entity.MultimediaRecord;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 获取语音历史记录
 */
public class VoiceHistoryRequester {

	public static void requestVoiceHistory(Context context, String loginId, String macId,
	                                             String minTime, boolean isRefresh,
	                                             DataListener callback) {

		final NetworkManager getNet = new NetworkManager(context);

		// count is always sent as 20, and the values are inserted without URL encoding, so they
		// must already be query-safe.
		String command = String.format("/GetDateServices.asmx/GetDate?method=GetVoiceHistory&loingId=%s&macid=%s&minTime=%s&count=%s",
				loginId, macId, minTime, "20");
		boolean withToken = true;
		boolean showDialog = false;
		boolean useCache = isRefresh;

		getNet.get(command, withToken, !useCache, showDialog,
				new VoiceHistoryCallback(callback, context));

	}

	/**
	 * Decodes with VoiceRecordListToken and rethrows, so VoiceHistoryCallback can report
	 * DATA_ERROR.
	 */
	static List<MultimediaRecord> parseVoiceHistory(String json) {

		try {
			Gson gson = new Gson();
			Type collectionType = new VoiceRecordListToken().getType();
			return gson.fromJson(json, collectionType);
		} catch (Exception e) {
			throw e;
		}
	}
}

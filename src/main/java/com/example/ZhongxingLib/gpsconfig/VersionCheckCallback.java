/*
 * Handles the reply to the app-version check. When success is true, the data array is deserialised
 * with Gson into IsLastAppVersion objects, the first one is saved through IsLastAppVersionCache,
 * and the whole list goes to onList. A false flag, an empty list or an exception notifies nobody;
 * exceptions are only printed.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.IsLastAppVersion;
import com.example.ZhongxingLib.utils.IsLastAppVersionCache;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class VersionCheckCallback extends com.calrolix.ffb.desnnetlib.net.ResultListener.ResultListenerAdapter {
	final Context context;
	final DataListener listener;

	VersionCheckCallback(Context context2, DataListener dataListener) {
		context = context2;
		listener = dataListener;
	}

	@Override
	public void onError(NetworkReasonEnums errorStar, String errorMsg) {
		listener.onError(errorStar, errorMsg);
	}

	@Override
	public void onSuccess(String response) {
		try {
			List<IsLastAppVersion> list = new ArrayList<>();
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getBoolean("success")) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				// The TypeToken subclass carries the generic Collection element type, which Gson
				// needs in order to build IsLastAppVersion objects rather than plain maps.
				list = new Gson().fromJson(jsonArray.toString(), new IsLastAppVersionListType(this).getType());
				if (list.size() > 0) {
					IsLastAppVersion isLastAppVersion = list.get(0);
					IsLastAppVersionCache.saveLastAppVersion(context, isLastAppVersion);
					listener.onList(list);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

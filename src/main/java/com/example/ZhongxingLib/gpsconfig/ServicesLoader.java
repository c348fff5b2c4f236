/*
 * Requests the app address configuration and decodes it with ServicesTypeToken. A non-empty
 * pendingUrl redirects one request and is then cleared, so later requests go back to the built-in
 * address.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.Services;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class ServicesLoader {
	
	/**
	 * This is a one-shot address: fetchAppUrl uses it once and resets it to empty.
	 */
	private static String pendingUrl = "";
	
	/**
	 * 获取app地址配置
	 */
	public static void fetchAppUrl(Context context, DataListener callback) {

        String url = "";
		if(!TextUtils.isEmpty(pendingUrl)) {
			url = pendingUrl;
			pendingUrl = "";
		}else {
            url = "http://api.tracker.example/GetDateServices.asmx/getAppUrl";
		}

		// This is a full absolute address, whereas the other loaders pass relative paths.
		new NetworkManager(context).get(url,
                false, false, false, new ServicesCallback(callback, context));
	}
	
	/**
	 * The catch rethrows unchanged, so Gson errors propagate to ServicesCallback. For the
	 * Collection type, Gson builds an ArrayList, which satisfies the List return.
	 */
	static List<Services> parseServices(String json) {
		try {
			Gson gson = new Gson();
			Type type = new ServicesTypeToken().getType();
			return gson.fromJson(json, type);
		} catch(Exception e) {
			throw e;
		}
	}
	
}

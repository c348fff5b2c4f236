/*
 * Keeps user-type configs in the private SharedPreferences file "UserTypeConfigs", stored as Gson
 * JSON with a save timestamp. fetchConfigs requests fresh data, and UserTypeConfigCallback stores
 * it through saveConfigs. loadConfigs and getSaveTime read back what was stored.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.UserTypeConfig;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserTypeConfigStore {
	
	public static long getSaveTime(Context context){
		SharedPreferences sp = context.getSharedPreferences("UserTypeConfigs", Activity.MODE_PRIVATE);
		// Returns 0 when nothing has been saved yet.
		long save = sp.getLong("save", 0);
		return save;
	}

	public static void fetchConfigs(Context context, DataListener callback) {

		// Formatting the empty string leaves the query ending in "version=".
		String url = String.format("/GetDateServices.asmx/GetDate?method=getUserTypeConfig&version=%s", "");

		new NetworkManager(context).get(url,
				true, false, false, new UserTypeConfigCallback(context, callback));
	}
	
	public static void saveConfigs(Context context, List<HashMap<String, UserTypeConfig>> list, long save){
		Gson gson = new Gson();
		String json = gson.toJson(list);
		SharedPreferences sp = context.getSharedPreferences("UserTypeConfigs", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("UserTypeConfigs", json);
		editor.putLong("save", save);
		// commit writes synchronously, so a loadConfigs right afterwards reads the new JSON.
		editor.commit();
	}
	
	/**
	 * Returns an empty list when nothing is stored or the stored text fails to parse.
	 */
	public static List<HashMap<String, UserTypeConfig>> loadConfigs(Context context){
		List<HashMap<String, UserTypeConfig>> list = new ArrayList<HashMap<String, UserTypeConfig>>();
		SharedPreferences sp = context.getSharedPreferences("UserTypeConfigs", Activity.MODE_PRIVATE);
		String json = sp.getString("UserTypeConfigs", null);
		if(!TextUtils.isEmpty(json)) {
			try {
				list = parseConfigs(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return list;
	}
	
	/**
	 * The exception is rethrown unchanged, and loadConfigs catches it.
	 */
	private static List<HashMap<String, UserTypeConfig>> parseConfigs(String json) {
		try {
			Gson gson = new Gson();
			Type type = new UserTypeConfigListTypeToken().getType();
			return gson.fromJson(json, type);
		} catch(Exception e) {
			throw e;
		}
	}

	/**
	 * UserTypeConfigCallback calls this for each array element, and any exception is rethrown to
	 * that caller.
	 */
	static UserTypeConfig parseConfig(String json) {
		try {
			Gson gson = new Gson();
			Type type = new UserTypeConfigTypeToken().getType();
			return gson.fromJson(json, type);
		} catch(Exception e) {
			throw e;
		}
	}
}

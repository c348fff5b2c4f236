/*
 * Gathers static helpers that keep small settings in the app's private SharedPreferences file,
 * named after the package. Per-user values go in a separate file named after the last logged-in
 * user's id. Each save opens an editor and commits synchronously, and each getter supplies its own
 * default when its key is absent. A lazily created singleton exists only to carry a loaded flag.
 * Sensor settings and map type are passed to other libraries.
 */
package com.calrolix.dagps.util;

import android.content.Context;
import android.content.SharedPreferences.Editor;

import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Banner;
import com.ffb.sensor.SensorSettings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AppPreferences {
	
	/**
	 * Stays null until getInstance(Context), init or applyConfig runs for the first time.
	 */
	private static AppPreferences instance = null;
	private boolean loaded = false;
	public static List<Banner> banners = new ArrayList<Banner>();
	public String cachedValue ="";



	public static String getBaseMapName(Context context){
		return MapTypeManager.detectMapType(context);
	}
	
	/**
	 * Private so instances come only from getInstance(Context); the context argument is not
	 * stored.
	 */
	private AppPreferences(Context context) {

	}

	/**
	 * 设置传感器参数
	 */
	public static void applySensorSetting(Context c, boolean test, int value) {
		SensorSettings.getInstance(c).applySetting(c, test, value);
	}

	/**
	 * 获取传感器开关
	 */
	public static boolean isSensorEnabled(Context c) {
		return SensorSettings.getInstance(c).isEnabled(c);
	}

	/**
	 * 获取传感器数值
	 */
	public static int getSensorValue(Context c) {
		return SensorSettings.getInstance(c).getValue(c);
	}

	// Intentionally does nothing.
	public static void ignoredUpdate(Context c, boolean isForce, String updateIgnored, String serviceVersion) {
	}
	
	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	/**
	 * Parses the text with the given SimpleDateFormat pattern in the default time zone and returns
	 * epoch milliseconds. On a ParseException it prints the trace and returns 0, so a failure
	 * looks the same as the epoch itself.
	 */
	public static long parseWithPattern(String pattern, String dateStr) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		long time;
		try {
			time = formatter.parse(dateStr).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			time = 0L;
		}
		return time;
	}


	private final static String IS_FIRST = "isFirst";
	/**
	 * The key is "isFirst" followed by the context's runtime class name, so each Activity class
	 * has its own flag; a class A.B uses key "isFirstA.B". Unset flags read as true.
	 */
	public static boolean isFirstRun(Context c) {
		return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).getBoolean(IS_FIRST + c.getClass().getName(), true);
	}

	/**
	 * Must be called with a context of the same class as the matching isFirstRun call, because the
	 * key includes the class name.
	 */
	public static void saveFirstRun(Context c, boolean value) {
		final Editor edit = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit();
		edit.putBoolean(IS_FIRST + c.getClass().getName(), value);
		edit.commit();
	}

	public static boolean isEmptyString(String value){
	   // True for null, for zero length, or for the exact text "null". A string of only spaces
	   // counts as non-empty.
	   return value==null||value==""||value.length()==0||value.equals("")||value.equals("null");
	}

	public static void saveId(Context c, String id) {
		final Editor edit = c.getSharedPreferences(c.getPackageName(),
				Context.MODE_PRIVATE).edit();
		edit.putString("id", id);
		edit.commit();
	}

	/**
	 * Returns "5" when no id has been saved.
	 */
	public static String getSavedId(Context c) {
		return c.getSharedPreferences(c.getPackageName(),
				Context.MODE_PRIVATE).getString("id", "5");

	}

	/**
	 * Key "indextTime" must match saveIndexTime character for character; the default is 30.
	 */
	public static int getIndexTime(Context u) {
		return u.getSharedPreferences(u.getPackageName(), u.MODE_PRIVATE)
				.getInt("indextTime", 30);
	}

	public static void saveIndexTime(Context u, int time) {
		final Editor edit = u.getSharedPreferences(u.getPackageName(),
				u.MODE_PRIVATE).edit();
		edit.putInt("indextTime", time);
		edit.commit();
	}

	/**
	 * Defaults to 5 when saveLocTime has never run.
	 */
	public static int getLocTime(Context u) {
		return u.getSharedPreferences(u.getPackageName(), u.MODE_PRIVATE)
				.getInt("locTime", 5);
	}

	public static void saveLocTime(Context u, int locTime) {
		final Editor edit = u.getSharedPreferences(u.getPackageName(),
				u.MODE_PRIVATE).edit();
		edit.putInt("locTime", locTime);
		edit.commit();
	}

	public static void saveLogout(Context u, boolean isLogout) {
		final Editor edit = u.getSharedPreferences(u.getPackageName(),
				u.MODE_PRIVATE).edit();
		edit.putBoolean("isLogout", isLogout);
		edit.commit();
	}

	public static void saveAlarmFlag(Context u, boolean existed) {
		final Editor edit = u.getSharedPreferences(u.getPackageName(),
				u.MODE_PRIVATE).edit();
		edit.putBoolean("isExistedAlerm", existed);
		edit.commit();
	}

	/**
	 * Reads the key written by saveAlarmFlag; the default is false.
	 */
	public static boolean isAlarmExisted(Context u) {
		return u.getSharedPreferences(u.getPackageName(), u.MODE_PRIVATE)
				.getBoolean("isExistedAlerm", false);
	}

	public static void saveOilPrice(Context u, String oil) {
		final Editor edit = u.getSharedPreferences(u.getPackageName(),
				u.MODE_PRIVATE).edit();
		edit.putString("oilPrice", oil);
		edit.commit();
	}

	public static String getOilPrice(Context u) {
		// Returns "0" (no price) when no price was saved.
		return u.getSharedPreferences(u.getPackageName(), u.MODE_PRIVATE)
				.getString("oilPrice", "0");
	}

	/**
	 * Creates the process-wide instance at start, so getInstance() is not null on any screen.
	 */
	public static void init(Context context) {
		getInstance(context);
	}

	/**
	 * Applies the stored config to a screen as it is created: the shared instance exists from then on.
	 */
	public static void applyConfig(Context context) {
		// Creates the instance if needed and sets its loaded flag; nothing is read from storage
		// here.
		getInstance(context).setLoaded(true);
	}

	public static AppPreferences getInstance() {
		// Returns null until a Context variant has run once, so callers outside init order must
		// check.
		return instance;
	}

	public static AppPreferences getInstance(Context context) {
		// Builds the instance on the first call only; later calls return it whatever context they
		// pass.
		if(instance == null){
			instance = new AppPreferences(context);
		}
		return instance;
	}

	public static void saveSwitchTip(Context u, boolean on) {
		final Editor edit = u.getSharedPreferences(u.getPackageName(),
				u.MODE_PRIVATE).edit();
		edit.putBoolean("isSwitchTip", on);
		edit.commit();
	}

	public static boolean isSwitchTipOn(Context u) {
		// Defaults to true, so the tip counts as on until saveSwitchTip(false) runs.
		return u.getSharedPreferences(u.getPackageName(), u.MODE_PRIVATE)
				.getBoolean("isSwitchTip", true);
	}

	/**
	 * Stores the value in a file named after the last login's user id, under the key
	 * "<userId>-<serviceUrl>". The same user on two servers therefore keeps two values; for
	 * example, user 42 on server s uses file "42" and key "42-s". Nothing happens when no login is
	 * stored.
	 */
	public static void saveUserValue(Context u, String uservalue) {
		User user = LoginUtils.getLastLogin(u);
		if(user == null)return;
		final Editor edit = u.getSharedPreferences(user.getUserId()+"",
				u.MODE_PRIVATE).edit();
		edit.putString(user.getUserId()+"-"+user.getServiceUrl(), uservalue);
		edit.commit();
	}

	public static String getUserValue(Context u) {
		User user = LoginUtils.getLastLogin(u);
		// Returns "0" both when no one is logged in and when the user has no saved value, so the
		// two cases look alike.
		if(user == null)return "0";
		return u.getSharedPreferences(user.getUserId()+"",
				u.MODE_PRIVATE).getString(user.getUserId()+"-"+user.getServiceUrl(), "0");
	}

	public static void removeUserValue(Context u) {
		User user = LoginUtils.getLastLogin(u);
		if(user == null)return;
		final Editor edit = u.getSharedPreferences(user.getUserId()+"",
				u.MODE_PRIVATE).edit();
		// Removes the same per-user, per-server key that saveUserValue writes.
		edit.remove(user.getUserId()+"-"+user.getServiceUrl());
		edit.commit();
	}

	public static void saveObdDevice(Context u, String deviceString) {
		final Editor edit = u.getSharedPreferences(u.getPackageName(),
				u.MODE_PRIVATE).edit();
		edit.putString("isOBDDevice", deviceString);
		edit.commit();
	}

	public static String getObdDevice(Context u) {
		// Defaults to the string "0" when no device string was saved.
		return u.getSharedPreferences(u.getPackageName(), u.MODE_PRIVATE)
				.getString("isOBDDevice", "0");
	}
	
}

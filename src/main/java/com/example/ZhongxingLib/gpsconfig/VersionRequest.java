/*
 * Sends appName and version, with the platform fixed to android, to an absolute URL rather than
 * the relative paths used by the other requests; VersionCheckCallback caches and delivers the
 * answer.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

//查询APP是否为最新版本
public class VersionRequest {
	public static void requestVersion(Context context, String appName, String version, DataListener dataListener) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(String.format("http://vipapi.tracking.example/GetDateServices.asmx/getIsLastAppVersion?appName=%s&platform=android&version=%s",
				appName, version));

		new NetworkManager(context).get(stringBuilder.toString(), false, true, false,
				new VersionCheckCallback(context, dataListener));
	}
}

/*
 * Builds the query path for a vehicle's track between two timestamps and sends it through
 * NetworkManager, with a PointResponseHandler that parses the reply off the calling thread. The
 * cached car and the last login are written to static fields on each call, and PointParseTask
 * later reads the car's user name from them, so requestHistory must run before that parsing.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.utils.CarInfoCache;

public class HistoryRequest {

	static CarInfo currentCar;
	static User currentUser;

	public static void requestHistory(Context context, long from, long to, String mapType, DataListener dataListener) {
		currentCar = CarInfoCache.getCarInfo(context);
		currentUser = LoginUtils.getLastLogin(context);

		// Returns without calling the listener when no user login is stored.
		if (currentUser == null)
			return;
		String userId = "" + currentUser.getUserId();

		//非USER登录类型时，使用车辆所属用户的id
		if (currentCar != null && !currentUser.getLoginType().equals("USER"))
			userId = currentCar.getUser_id();


		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("/GetDateServices.asmx/GetDate?method=getHistoryMByMUtcNew");
		stringBuilder.append("&option=cn");
		stringBuilder.append("&school_id=");
		// school_id and custid both carry the logged-in user's own id whatever the login type;
		// only userID may switch to the car owner's id.
		stringBuilder.append(currentUser.getUserId());
		stringBuilder.append("&custid=");
		stringBuilder.append(currentUser.getUserId());
		//车所属的拥有者id
		stringBuilder.append("&userID=" + userId);
		stringBuilder.append("&mapType=" + mapType);
		stringBuilder.append("&from=" + from);
		stringBuilder.append("&to=" + to);

		NetworkManager networkManager = new NetworkManager(context);

		networkManager.get(stringBuilder.toString(), true, false, false, new PointResponseHandler(context, dataListener));
	}
}

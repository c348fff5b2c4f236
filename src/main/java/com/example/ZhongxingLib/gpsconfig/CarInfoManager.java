/*
 * Builds the device-info request from the cached CarInfo and the last login, and sends it with
 * CarInfoCallback. CarInfoCallback calls randomIconType for each car. The static fields keep the
 * most recent cache read and user, and both are overwritten on each fetch.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.utils.CarInfoCache;

import java.util.Random;

public class CarInfoManager {

	static CarInfo carInfo;
	static User user;

	public static void fetchCarInfo(Context context, boolean showLoading, String mapType, DataListener callback) {

		carInfo = CarInfoCache.getCarInfo(context);
		user = LoginUtils.getLastLogin(context);
		// With no login, the method returns without a request, and the listener gets neither
		// onList nor onError.
		if (user==null){
			return;
		}
		String user_id = user.getUserId() + "";
		// For any login type other than "USER", user_id is taken from the cached car when one
		// exists.
		if (carInfo!=null && !user.getLoginType().equals("USER")){
			user_id = carInfo.getUser_id();
		}
		// school_id and custid both carry the logged-in user's id, while t is a fixed literal.
		String url = "/GetDateServices.asmx/GetDate?method=getUserAndGpsInfoByIDsUtcNew&school_id="+user.getUserId()+"&custid="+user.getUserId()
				+"&mapType="+mapType+"&option=cn&user_id="+user_id+"&t="+1415173357683L+"";

		new NetworkManager(context).get(url,
				true, showLoading, false, new CarInfoCallback(context, callback));
	}


	/**
	 * nextInt(49) yields 0–48, and the loop returns 40 plus its last digit. For example, 37 gives
	 * 47, so results always fall between 40 and 49.
	 */
	static int randomIconType() {
		int KUANSHIBAIHAO1 = 40;
		Random randomiNumber = new Random();
		int iNumber = randomiNumber.nextInt(49);
		for (int i = 0; i < 10; i++) {
			if (iNumber % 10 == i) {
				return KUANSHIBAIHAO1 + i;
			}
		}
		return KUANSHIBAIHAO1;
	}
}

/*
 * Sends a GET for a sort's alarm switch and hands the reply to AlarmSwitchCallback, which reports
 * a single Boolean.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class AlarmSwitchLoader {

	public static void fetchAlarmSwitch(Context context, String sortId, DataListener callback) {

		// A null sortId is formatted as the text "null".
		String url = String.format("/GetDateServices.asmx/GetDate?method=GetUserSortAlarmSwitch&sortid=%s", sortId);

		new NetworkManager(context).get(url,
				true, false, false, new AlarmSwitchCallback(context, callback));
	}

}

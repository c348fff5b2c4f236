/*
 * Builds the query path for SetUserSortAlarmSwitch, sends it through NetworkManager and hands the
 * reply to AlarmSwitchCallback2.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class AlarmSwitchRequest {

    public static void setAlarmSwitch(Context context, String sortid, int alarmSwitch, DataListener callback) {
        // %s writes the int as decimal text, so sortid "12" with alarmSwitch 1 gives
        // ...&sortid=12&alarmSwitch=1.
        String param = String.format("/GetDateServices.asmx/GetDate?method=SetUserSortAlarmSwitch&sortid=%s&alarmSwitch=%s",
                sortid, alarmSwitch);
        new NetworkManager(context).get(param, true, false, false, new AlarmSwitchCallback2(context, callback));
    }
}

/*
 * Parses the alarm-settings response body on a worker thread and reports one UserNotifyAlarmInfo,
 * or an error, through the owning AlarmInfoCallback's listener. A true success flag leads to
 * reading the data object, a false one to a translated error code, and any parse failure to
 * DATA_ERROR.
 */
package com.example.ZhongxingLib.carcloud;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.cloudsmarttrip.UserNotifyAlarmInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class AlarmInfoTask implements Runnable {
    final AlarmInfoCallback owner;
    final String json;

    AlarmInfoTask(AlarmInfoCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject data = new JSONObject(this.json);
            // A missing or non-boolean success key throws and ends in the DATA_ERROR branch.
            boolean success = data.getBoolean("success");
            if (success) {
                JSONObject object = data.getJSONObject("data");
                String TelephoneNumber = object.getString("TelephoneNumber");
                String Balance = object.getString("Balance");
                String IsOpen = object.getString("IsOpen");
                String IsLowerOpen = object.getString("IsLowerOpen");
                // The AcceptWarns array is turned back into JSON text because
                // UserNotifyAlarmApi.parseAlarmWarnList takes a string; a missing array throws
                // here.
                String AcceptWarns = object.getJSONArray("AcceptWarns").toString();
                List _AcceptWarns = UserNotifyAlarmApi.parseAlarmWarnList(AcceptWarns);

                // Built with blank arguments, then filled by direct field assignment from the
                // values read above.
                UserNotifyAlarmInfo alarmInfo = new UserNotifyAlarmInfo("", "", "", "", null);
                alarmInfo.Balance = Balance;
                alarmInfo.TelephoneNumber = TelephoneNumber;
                alarmInfo.IsOpen = IsOpen;
                alarmInfo.IsLowerOpen = IsLowerOpen;
                alarmInfo.AcceptWarns = _AcceptWarns;

                // On success the listener gets a single-element list holding this one settings
                // object.
                List<Object> result = new ArrayList<>();
                result.add(alarmInfo);
                this.owner.listener.onList(result);
            } else {
                String errorCode = data.getString("errorCode");
                String errorMessage = ErrorCodeUtils.getErrorMessage(this.owner.context, errorCode);
                // When ErrorCodeUtils has no text for the code (null or empty), the message falls
                // back to str_get_fail formatted with str_please_try_again as its argument.
                if (TextUtils.isEmpty(errorMessage))
                    errorMessage = String.format(this.owner.context.getString(R.string.str_get_fail),
                            this.owner.context.getString(R.string.str_please_try_again));

                // Routed through owner.onError, which forwards to the same listener.
                this.owner.onError(NetworkReasonEnums.RETURNFALSE, errorMessage);
            }
        } catch (Exception e) {
            this.owner.onError(NetworkReasonEnums.DATA_ERROR, this.owner.context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }
}

/*
 * Turns the server's reply to the alarm-switch request into a call on the given DataListener. A
 * true success flag produces an empty list through onList. A false flag or an unreadable reply
 * goes to onError with a reason and a readable message, which comes from ErrorCodeUtils or,
 * failing that, from the Context's string resources.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener.ResultListenerAdapter;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class AlarmSwitchCallback2 extends ResultListenerAdapter {

    final Context context;
    final DataListener callback;

    AlarmSwitchCallback2(Context context, DataListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError(NetworkReasonEnums networkReasonEnums, String msg) {
        callback.onError(networkReasonEnums, msg);
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject o = new JSONObject(data);
            // A missing success key throws JSONException, so the reply is reported as DATA_ERROR.
            boolean isSuccess = o.getBoolean("success");
            if (isSuccess) {
                List<Object> alarmList = new ArrayList<>();
                // Nothing else in the reply is read on success; the empty list is only the signal
                // that the call went through.
                callback.onList(alarmList);
            } else {
                String errorCode = o.getString("errorCode");
                String error = ErrorCodeUtils.getErrorMessage(context, errorCode);
                // Both null and "" from the lookup take the fallback, which fills str_get_fail
                // with str_please_try_again.
                if (TextUtils.isEmpty(error)) {
                    error = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
                }
                onError(NetworkReasonEnums.RETURNFALSE, error);
            }
        } catch (JSONException e) {
            // Only JSONException is caught, so a runtime exception from the lookup or from the
            // listener's onList escapes to the caller of onSuccess.
            onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }
}

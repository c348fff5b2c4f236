/*
 * Checks a SetPushAlarmSwitch reply on a worker thread. A true success flag produces onData(null).
 * A false flag produces RETURNFALSE with a message resolved from errorCode. Any exception produces
 * DATA_ERROR.
 */
package com.example.ZhongxingLib.carcloud;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;

import org.json.JSONObject;

class SetPushAlarmTask implements Runnable {
    final SetPushAlarmCallback owner;
    final String value;

    SetPushAlarmTask(SetPushAlarmCallback owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            JSONObject root = new JSONObject(value);
            boolean success = root.getBoolean("success");

            if (success) {
                // No payload is returned; an exception thrown from onData is caught below and
                // reported as DATA_ERROR.
                owner.callback.onData(null);

            } else {
                String errorCode = root.getString("errorCode");

                String error = ErrorCodeUtils.getErrorMessage(owner.context, errorCode);

                // If the code has no message, str_get_fail with str_please_try_again is used.
                if (TextUtils.isEmpty(error)) {
                    error = String.format(owner.context.getString(R.string.str_get_fail)
                            , owner.context.getString(R.string.str_please_try_again));
                }

                owner.onError(NetworkReasonEnums.RETURNFALSE, error);
            }

        } catch (Exception ex) {
            owner.onError(NetworkReasonEnums.DATA_ERROR
                    , owner.context.getString(R.string.str_data_format_error));
            ex.printStackTrace();
        }
    }
}

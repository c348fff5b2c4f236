/*
 * Reads the reply to a GPS on/off request. A true "success" flag calls onList(null). A false flag
 * maps "errorCode" through ErrorCodeUtils to a localized RETURNFALSE message. Any exception, such
 * as invalid JSON or a missing key, is reported as DATA_ERROR with the format-error string.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;

import org.json.JSONObject;

final class GpsToggleCallback extends ResultListener.ResultListenerAdapter {
    final DataListener callback;
    final Context context;

    GpsToggleCallback(DataListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject result = new JSONObject(response);
            boolean isSuccess = result.getBoolean("success");
            if (isSuccess) {
                // There is nothing to return, so null stands for success; listeners must not read
                // the argument.
                this.callback.onList(null);
            } else {
                String errorCode = result.getString("errorCode");
                String errorMessage = ErrorCodeUtils.getErrorMessage(context, errorCode);
                // An empty lookup result falls back to the get-fail pattern, filled with the
                // try-again text.
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
                }
                onError(NetworkReasonEnums.RETURNFALSE, errorMessage);
            }
        } catch (Exception ex) {
            // If an exception is thrown inside the listener's onList, the listener can be called a
            // second time through this error path.
            onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(NetworkReasonEnums networkReasonEnum, String errorMessage) {
        callback.onError(networkReasonEnum, errorMessage);
    }
}

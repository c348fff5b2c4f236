/*
 * Handles the setInfo reply inline on the delivering thread. success true gives onData(null),
 * success false gives RETURNFALSE with a message resolved from errorCode, and a parse exception
 * gives DATA_ERROR with the str_data_format_error text.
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

final class SetInfoCallback extends ResultListener.ResultListenerAdapter {
    final DataListener callback;
    final Context context;

    SetInfoCallback(DataListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String error) {
        callback.onError(reason, error);
    }

    @Override
    public void onSuccess(String value) {
        try {
            JSONObject root = new JSONObject(value);
            // A missing success key throws here and ends as DATA_ERROR.
            boolean success = root.getBoolean("success");

            if (success) {
                callback.onData(null);

            } else {
                String errorCode = root.getString("errorCode");

                String error = ErrorCodeUtils.getErrorMessage(context, errorCode);

                // When no message is mapped, the str_get_fail format gets str_please_try_again as
                // its argument.
                if (TextUtils.isEmpty(error)) {
                    error = String.format(context.getString(R.string.str_get_fail)
                            , context.getString(R.string.str_please_try_again));
                }

                // Reporting through this object's onError keeps the same forwarding path used for
                // network failures.
                onError(NetworkReasonEnums.RETURNFALSE, error);
            }

        } catch (Exception ex) {
            onError(NetworkReasonEnums.DATA_ERROR
                    , context.getString(R.string.str_data_format_error));
            ex.printStackTrace();
        }
    }
}

/*
 * Handles the sendCommand reply on whatever thread delivers onSuccess, with no worker thread. A
 * true success flag is reported as onData(null), with no payload. A false flag becomes RETURNFALSE
 * with a message looked up from errorCode. JSON that cannot be read becomes DATA_ERROR.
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

final class SendCommandCallback2 extends ResultListener.ResultListenerAdapter {
    final DataListener callback;
    final Context context;

    SendCommandCallback2(DataListener callback, Context context) {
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
            // A missing or non-boolean success key throws and is reported as DATA_ERROR.
            boolean success = root.getBoolean("success");

            if (success) {
                callback.onData(null);

            } else {
                String errorCode = root.getString("errorCode");

                String error = ErrorCodeUtils.getErrorMessage(context, errorCode);

                // Fallback when the code maps to no text: str_get_fail used as a format with
                // str_please_try_again.
                if (TextUtils.isEmpty(error)) {
                    error = String.format(context.getString(R.string.str_get_fail)
                            , context.getString(R.string.str_please_try_again));
                }

                // Errors are sent through this object's own onError, which forwards them to the
                // listener unchanged.
                onError(NetworkReasonEnums.RETURNFALSE, error);
            }

        } catch (Exception ex) {
            onError(NetworkReasonEnums.DATA_ERROR
                    , context.getString(R.string.str_data_format_error));
            ex.printStackTrace();
        }
    }
}

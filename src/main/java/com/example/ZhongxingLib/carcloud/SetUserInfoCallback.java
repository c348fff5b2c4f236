/*
 * Handles the SetUserInfo reply inline, on whichever thread calls onSuccess. A true success flag
 * gives onData(null). A false flag gives RETURNFALSE with a message mapped from errorCode.
 * Unparseable JSON gives DATA_ERROR.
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

final class SetUserInfoCallback extends ResultListener.ResultListenerAdapter {
    final DataListener callback;
    final Context context;

    SetUserInfoCallback(DataListener callback, Context context) {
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
            // If success is absent or not a boolean, the outer catch reports DATA_ERROR.
            boolean success = root.getBoolean("success");

            if (success) {
                callback.onData(null);

            } else {
                String errorCode = root.getString("errorCode");

                String error = ErrorCodeUtils.getErrorMessage(context, errorCode);

                // Fallback text is the str_get_fail format with str_please_try_again as its
                // argument.
                if (TextUtils.isEmpty(error)) {
                    error = String.format(context.getString(R.string.str_get_fail)
                            , context.getString(R.string.str_please_try_again));
                }

                // Going through this object's onError sends the error to the listener by the same
                // path as network failures.
                onError(NetworkReasonEnums.RETURNFALSE, error);
            }

        } catch (Exception ex) {
            onError(NetworkReasonEnums.DATA_ERROR
                    , context.getString(R.string.str_data_format_error));
            ex.printStackTrace();
        }
    }
}

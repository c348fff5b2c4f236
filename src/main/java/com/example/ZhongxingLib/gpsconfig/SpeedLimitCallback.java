/*
 * Handles the reply to SetGpsUserSpeedLimit. A true success flag produces an empty list through
 * onList. A false flag goes to onError as RETURNFALSE with text from ErrorCodeUtils or string
 * resources, and malformed JSON goes as DATA_ERROR.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener.ResultListenerAdapter;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.GpsUserDefence;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class SpeedLimitCallback extends ResultListenerAdapter {

    final Context context;
    final DataListener callback;

    SpeedLimitCallback(Context context, DataListener callback) {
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
            // A missing success key throws JSONException, which the catch reports as DATA_ERROR.
            boolean isSuccess = o.getBoolean("success");
            if (isSuccess) {
                List<GpsUserDefence> defenceList = new ArrayList<>();
                // No data is read on success; the empty list signals that the limit was set.
                callback.onList(defenceList);
            } else {
                String errorCode = o.getString("errorCode");
                String error = ErrorCodeUtils.getErrorMessage(context, errorCode);
                // Null and "" from the lookup both fall back to the formatted resource message.
                if (TextUtils.isEmpty(error)) {
                    error = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
                }
                onError(NetworkReasonEnums.RETURNFALSE, error);
            }
        } catch (JSONException e) {
            // Only JSONException is caught, so runtime exceptions from the lookup or from onList
            // propagate to the caller of onSuccess.
            onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }
}

/*
 * Handles the reply to SetGpsUserFullNameAndPlateNumber. A true success flag produces an empty
 * list through onList. A false flag goes to onError as RETURNFALSE with a message from
 * ErrorCodeUtils or string resources, and an unreadable reply goes as DATA_ERROR.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener.ResultListenerAdapter;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.GpsUserFullNameAndPlateNumber;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class SetPlateNumberCallback extends ResultListenerAdapter {

    final DataListener callback;
    final Context context;


    SetPlateNumberCallback(DataListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onError(NetworkReasonEnums networkReasonEnums, String msg) {
        callback.onError(networkReasonEnums, msg);
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject o = new JSONObject(data);
            // A missing success key throws JSONException and is reported through the catch as
            // DATA_ERROR.
            boolean isSuccess = o.getBoolean("success");
            if (isSuccess) {
                List<GpsUserFullNameAndPlateNumber> gpsList = new ArrayList<>();
                // Only the flag matters; the empty list tells the listener the update was
                // accepted.
                callback.onList(gpsList);
            } else {
                String errorCode = o.getString("errorCode");
                String error = ErrorCodeUtils.getErrorMessage(context, errorCode);
                // Null and "" both take the formatted fallback built from str_get_fail and
                // str_please_try_again.
                if (TextUtils.isEmpty(error)) {
                    error = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
                }
                onError(NetworkReasonEnums.RETURNFALSE, error);
            }
        } catch (Exception e) {
            // Because Exception is caught, an exception from onList itself is also reported here
            // as DATA_ERROR.
            onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }
}

/*
 * Handles the SetPressureParam reply inline on the delivering thread. On success it does not read
 * data from the reply; it hands back the TirePressure that was sent, as a one-item list. A false
 * flag becomes RETURNFALSE with a mapped message, and unreadable JSON becomes DATA_ERROR.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.cloudsmarttrip.TirePressure;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class SetPressureCallback extends ResultListener.ResultListenerAdapter {
    /**
     * The same TirePressure object the request sent, kept so a success can return it to the
     * listener.
     */
    final TirePressure pressure;
    final DataListener callback;
    final Context context;

    SetPressureCallback(TirePressure pressure, DataListener callback, Context context) {
        this.pressure = pressure;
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
            boolean success = root.getBoolean("success");

            if (success) {
                // The list always holds exactly this one element, the object sent with the
                // request.
                List<TirePressure> pressureList = new ArrayList<>();
                pressureList.add(pressure);
                callback.onData(pressureList);

            } else {
                // Without errorCode, this throws and the catch reports DATA_ERROR in place of
                // RETURNFALSE.
                String errorCode = root.getString("errorCode");

                String error = ErrorCodeUtils.getErrorMessage(context, errorCode);

                // With no mapped text, the str_get_fail format is filled with
                // str_please_try_again.
                if (TextUtils.isEmpty(error)) {
                    error = String.format(context.getString(R.string.str_get_fail)
                            , context.getString(R.string.str_please_try_again));
                }

                onError(NetworkReasonEnums.RETURNFALSE, error);
            }

        } catch (Exception ex) {
            // Any exception in the try, including one thrown by the listener's onData, ends here.
            onError(NetworkReasonEnums.DATA_ERROR
                    , context.getString(R.string.str_data_format_error));
            ex.printStackTrace();
        }
    }
}

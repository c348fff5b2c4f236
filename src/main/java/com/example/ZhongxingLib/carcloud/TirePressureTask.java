/*
 * Decodes the GetTirePressureInfo response on the worker thread started by TirePressureCallback
 * and reports a TirePressure list, a RETURNFALSE error or a DATA_ERROR to that callback's
 * listener.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;

import java.util.List;

import org.json.JSONObject;

class TirePressureTask implements Runnable {
    final TirePressureCallback owner;
    final String json;

    TirePressureTask(TirePressureCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject response = new JSONObject(this.json);
            boolean success = response.getBoolean("success");
            if (success) {
                // The data key must be a JSON array; an empty one reaches the listener as an empty
                // list.
                String dataJson = response.getJSONArray("data").toString();
                List list = TirePressureApi.parseTirePressureList(dataJson);
                DataListener listener = this.owner.listener;
                listener.onList(list);
            } else {
                String errorCode = response.getString("errorCode");
                String errorMessage = ErrorCodeUtils.getErrorMessage(this.owner.context, errorCode);
                // When the code has no known message (null or empty), str_get_fail formatted with
                // str_please_try_again is used.
                if(TextUtils.isEmpty(errorMessage))
                    errorMessage = String
                            .format(this.owner.context.getString(R.string.str_get_fail),
                                    this.owner.context.getString(R.string.str_please_try_again));

                NetworkReasonEnums reason = NetworkReasonEnums.RETURNFALSE;
                // owner.onError only forwards to the listener.
                this.owner.onError(reason, errorMessage);
            }
        } catch (Exception ex) {
            // Covers parse errors from JSON or Gson and any exception from listener.onList, all
            // reported as DATA_ERROR.
            NetworkReasonEnums reason = NetworkReasonEnums.DATA_ERROR;
            Context context = this.owner.context;
            String message = context.getString(R.string.str_data_format_error);
            this.owner.onError(reason, message);
            ex.printStackTrace();
        }

    }
}

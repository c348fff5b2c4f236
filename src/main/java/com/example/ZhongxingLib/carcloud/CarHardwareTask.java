/*
 * Parses a response whose data array is decoded by VideoListApi.parseVideoList, then reports the
 * resulting list or an error through the owning CarHardwareCallback's listener, running on the
 * thread that callback starts.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;

import java.util.List;

import org.json.JSONObject;

class CarHardwareTask implements Runnable {
    final CarHardwareCallback owner;
    final String json;

    CarHardwareTask(CarHardwareCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject data = new JSONObject(this.json);
            boolean success = data.getBoolean("success");
            if (success) {
                // data must be a JSON array; its text is passed on, and whatever list comes back
                // goes to the listener as is.
                String dataJson = data.getJSONArray("data").toString();
                List list = VideoListApi.parseVideoList(dataJson);
                this.owner.listener.onList(list);
            } else {
                String errorCode = data.getString("errorCode");
                String errorMessage = ErrorCodeUtils.getErrorMessage(this.owner.context, errorCode);
                // If ErrorCodeUtils yields null or empty text, str_get_fail formatted with
                // str_please_try_again is sent instead.
                if (TextUtils.isEmpty(errorMessage))
                    errorMessage = String.format(this.owner.context.getString(R.string.str_get_fail),
                            this.owner.context.getString(R.string.str_please_try_again));

                this.owner.onError(NetworkReasonEnums.RETURNFALSE, errorMessage);
            }
        } catch (Exception ex) {
            // Any failure while parsing, including inside parseVideoList, is reported as
            // DATA_ERROR.
            NetworkReasonEnums reason = NetworkReasonEnums.DATA_ERROR;
            Context context = this.owner.context;
            String message = context.getString(R.string.str_data_format_error);
            this.owner.onError(reason, message);
            ex.printStackTrace();
        }

    }
}

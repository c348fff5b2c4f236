/*
 * Handles the app-address configuration response. On success, the "rows" array goes to
 * ServicesLoader.parseServices and the resulting list is delivered through onList. When "success"
 * is false, the error code is mapped to a message with a generic fallback. Any exception,
 * including a Gson failure rethrown by parseServices, is reported as DATA_ERROR.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.Services;

import java.util.List;

import org.json.JSONObject;

final class ServicesCallback extends ResultListener.ResultListenerAdapter {

    final DataListener callback;

    final Context context;

    /**
     * Unlike the other callbacks here, this constructor takes the listener first and the context
     * second.
     */
    ServicesCallback(DataListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        callback.onError(reason, msg);
    }

    @Override
    public void onSuccess(String json) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                boolean success = jsonObject.getBoolean("success");
                if (success) {
                    // The array is turned back into text because parseServices takes a JSON
                    // string. A missing "rows" key throws JSONException and is reported as
                    // DATA_ERROR.
                    List<Services> services = ServicesLoader.parseServices(jsonObject.getJSONArray("rows").toString());
                    callback.onList(services);
                } else {
                    String errCode = jsonObject.getString("errorCode");
                    String s = ErrorCodeUtils.getErrorMessage(context, errCode);
                    if (TextUtils.isEmpty(s)) {
                        s = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
                    }
                    // This goes through this class's onError, which forwards the reason and
                    // message unchanged.
                    onError(NetworkReasonEnums.RETURNFALSE, s);
                }
            } catch (Exception e) {
                onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
                e.printStackTrace();
            }

    }
}

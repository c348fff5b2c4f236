/*
 * Handles the reply of the GetAlarmBySortId request. When "success" is true, the "data" array is
 * parsed by AlarmBySortIdRequest.parseAlarmSortList and passed to onList. When it is false, the
 * errorCode becomes a readable message. Network errors, server errors and format errors all reach
 * the listener through onError.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.ResultListener.ResultListenerAdapter;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.AlarmBySortId;

import java.util.List;

import org.json.JSONObject;

/**
 * 根据报警分类获取获取报警信息结果的回调
 *
 */
final class AlarmSortListCallback extends ResultListenerAdapter {

    /**
     * Receives either the AlarmBySortId list or an error reason and message.
     */
    final DataListener callback;
    /**
     * Used to look up string resources and to translate error codes.
     */
    final Context context;

    AlarmSortListCallback(DataListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onError(NetworkReasonEnums errorType, String errorMessage) {
        // Forwards the error to the listener. It is also reused internally for server and parse
        // failures.
        callback.onError(errorType, errorMessage);
    }

    @Override
    public void onSuccess(String resultString) {
        try {
            JSONObject response = new JSONObject(resultString);
            boolean success = response.getBoolean("success");
            if (success) {
                // The array is turned back into text because the parser takes a JSON string.
                String data = response.getJSONArray("data").toString();
                List<AlarmBySortId> listb = AlarmBySortIdRequest.parseAlarmSortList(data);
                callback.onList(listb);
            } else {
                String erroCode = response.getString("errorCode");
                String err = ErrorCodeUtils.getErrorMessage(context, erroCode);
                // If the code has no message, the generic text is used: str_get_fail formatted
                // with str_please_try_again.
                if (TextUtils.isEmpty(err)) {
                    String defError = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
                    err = defError;
                }
                onError(NetworkReasonEnums.RETURNFALSE, err);
            }
        } catch (Exception e) {
            // Catches malformed JSON, missing keys, Gson failures and exceptions thrown from
            // onList, and reports each as DATA_ERROR.
            onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();

        }
    }
}

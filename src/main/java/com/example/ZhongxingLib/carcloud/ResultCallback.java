/*
 * Generic reply handler for requests whose answer is only a success flag. It runs inline on the
 * thread that calls onSuccess. A true flag gives onData(null). A false flag resolves the errorCode
 * into a message, with the generic get-fail and retry text as fallback, and reports RETURNFALSE.
 * Unreadable bodies become DATA_ERROR.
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

/**
 * 功能：网络请求回调
 */
final class ResultCallback extends ResultListener.ResultListenerAdapter {

    final Context context;
    final DataListener callback;

    ResultCallback(DataListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onError(NetworkReasonEnums status, String message) {
        callback.onError(status, message);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing or non-boolean success key throws and is handled by the catch below.
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                // 成功 处理数据，回调接口
                callback.onData(null);
            } else {
                String errorCode = jsonObject.getString("errorCode");
                String reason = ErrorCodeUtils.getErrorMessage(context, errorCode);
                if (TextUtils.isEmpty(reason)) {
                    // Ensures a non-empty reason when no message is known for the code.
                    reason = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
                }
                // Routed through this class's onError, which hands the status and reason to the
                // caller.
                onError(NetworkReasonEnums.RETURNFALSE, reason);
            }
        } catch (Exception e) {
            // Also catches a missing errorCode key and exceptions raised in the caller's onData.
            onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }

    }
}

/*
 * Parses the GetRechargePackage reply inline on the thread that calls onSuccess. On success, only
 * the first inner array of data is delivered, as a List of strings. On a false flag, the errorCode
 * is resolved to a message with a generic fallback and sent as RETURNFALSE.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：网络请求回调
 */
final class RechargePackageCallback extends ResultListener.ResultListenerAdapter {

    final Context context;
    final DataListener callback;

    RechargePackageCallback(DataListener callback, Context context) {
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
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                // 成功 处理数据，回调接口
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                List<List<String>> data = RechargePackageApi.parseStringLists(jsonArray.toString());
                // With data [["x","y"],["z"]], the caller receives ["x","y"]. An empty data array
                // makes get(0) throw, which ends as DATA_ERROR.
                List<String> info = data.get(0);
                callback.onData(info);
            } else {
                // 失败 处理信息，回调onError接口
                String errorCode = jsonObject.getString("errorCode");
                String reason = ErrorCodeUtils.getErrorMessage(context, errorCode);
                if (TextUtils.isEmpty(reason)) {
                    // Used when ErrorCodeUtils finds no message, so the reason is never empty.
                    reason = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
                }
                onError(NetworkReasonEnums.RETURNFALSE, reason);
            }
        } catch (Exception e) {
            // Any exception in the try becomes DATA_ERROR, including a missing errorCode key or
            // one thrown by the listener.
            onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }
}

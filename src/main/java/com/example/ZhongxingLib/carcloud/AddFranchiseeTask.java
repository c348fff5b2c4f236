/*
 * Parses the AddFranchisee reply on the thread started by AddFranchiseeCallback. A true success
 * flag yields onData(null). Otherwise the errorCode is turned into a message, with a generic retry
 * text when none is found, and reported through the owner's onError.
 */
package com.example.ZhongxingLib.carcloud;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;

import org.json.JSONObject;

/**
 * 功能：异步处理数据
 */
class AddFranchiseeTask implements Runnable {

    final AddFranchiseeCallback owner;
    final String response;

    AddFranchiseeTask(AddFranchiseeCallback owner, String response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-boolean success key throws here and ends in the DATA_ERROR branch
            // below.
            boolean result = jsonObject.getBoolean("success");
            if (result) {
                owner.callback.onData(null);
            }else{
                String errorCode = jsonObject.getString("errorCode");
                String reason = ErrorCodeUtils.getErrorMessage(owner.context, errorCode);
                if (TextUtils.isEmpty(reason)) {
                    reason = String.format(owner.context.getString(R.string.str_get_fail), owner.context.getString(R.string.str_please_try_again));
                }
                owner.onError(NetworkReasonEnums.RETURNFALSE, reason);
            }
        } catch (Exception e) {
            // Any exception in the try is reported as DATA_ERROR with the format-error text,
            // including a missing errorCode key or an exception thrown by the listener's onData.
            owner.onError(NetworkReasonEnums.DATA_ERROR, owner.context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }

}

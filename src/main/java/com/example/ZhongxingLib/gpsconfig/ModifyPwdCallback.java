/*
 * Handles the enterprise password-change reply. A true "success" flag makes it load the last saved
 * login, replace its password with the new one, save it, and then call onList(null). A false flag
 * becomes a mapped or generic error message. Network failures, server failures and format failures
 * all reach the listener's onError.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.ResultListener.ResultListenerAdapter;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.R;

import org.json.JSONObject;

/**
 * 修改企业管理员密码结果回调
 *
 */
final class ModifyPwdCallback extends ResultListenerAdapter {

    final Context context;
    /**
     * The new password as sent in the request. It is written to the saved login only after the
     * server reports success.
     */
    final String password;
    /**
     * Receives null on success or an error reason and message.
     */
    final DataListener callback;

    ModifyPwdCallback(Context context, String password, DataListener callback) {
        this.context = context;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void onError(NetworkReasonEnums errorType, String msg) {
        // Forwards errors unchanged. Server and parse failures below also use this path.
        callback.onError(errorType, msg);
    }

    @Override
    public void onSuccess(String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                //保存新密码到本地
                User user = LoginUtils.getLastLogin(context);
                // A null from getLastLogin would throw here and be reported as DATA_ERROR, even
                // though the server has already accepted the change.
                user.setPsw(password);
                LoginUtils.saveLogin(context, user);
                // Success carries no data, so the listener must accept a null list.
                callback.onList(null);
            } else {
                String erroCode = jsonObject.getString("errorCode");
                String err = ErrorCodeUtils.getErrorMessage(context, erroCode);
                // An empty mapping for the code falls back to str_get_fail formatted with
                // str_please_try_again.
                if (TextUtils.isEmpty(err)) {
                    String defError = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
                    err = defError;
                }
                this.onError(NetworkReasonEnums.RETURNFALSE, err);
            }
        } catch (Exception e) {
            // Malformed JSON, missing keys, failures while saving the login and exceptions from
            // the listener all end here as DATA_ERROR.
            this.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();

        }

    }
}

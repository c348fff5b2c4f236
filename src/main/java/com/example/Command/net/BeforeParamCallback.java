/*
 * Handles the server reply for BeforeParamRequester and turns a JSON body with success, data and
 * errorCode keys into a call on the caller's DataListener. On success, the first element of the
 * data array goes to onList as a one-item list. When success is false, the errorCode is mapped to
 * a localized message. Any parsing exception becomes DATA_ERROR, and every error path goes through
 * this class's own onError, which forwards to the listener.
 */
package com.example.Command.net;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取之前的指令参数：回调处理接口
 */
final class BeforeParamCallback extends ResultListener.ResultListenerAdapter {

    final DataListener callback;
    final Context context;

    BeforeParamCallback(DataListener callback, Context context){

        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String info) {

        callback.onError(reason,info);
    }

    @Override
    public void onSuccess(String result) {

        try {
            JSONObject json = new JSONObject(result);
            boolean success = json.getBoolean("success");
            // If data is empty, or its first element is an empty string, neither onList nor
            // onError is called, so the listener receives no callback at all.
            if (success) {

                JSONArray data = json.getJSONArray("data");
                if (data.length()>0){

                    // The cast expects a JSON string. A number, object or JSON null here throws
                    // ClassCastException, which the catch reports as DATA_ERROR.
                    String beforeParam = (String) data.opt(0);
                    if((!TextUtils.isEmpty(beforeParam))) {

                        List<String> list = new ArrayList<String>();
                        list.add(beforeParam);
                        callback.onList(list);
                    }
                }
            }else {
                String str_errorCode = json.getString("errorCode");
                String s = ErrorCodeUtils.getErrorMessage(context,str_errorCode);
                if (TextUtils.isEmpty(s)) {

                    s = context.getString(R.string.str_data_load_error);
                }
                onError(NetworkReasonEnums.RETURNFALSE, s);
            }

        } catch (Exception e) {
            onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }
}

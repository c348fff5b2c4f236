/*
 * Reads the JSON reply to a sent command. A true "success" yields the parsed "data" list, and the
 * request's mac id, command, param, password and send time are copied onto its first entity before
 * onList is called. A false one maps "errorCode" to a message and reports RETURNFALSE, and any
 * exception becomes DATA_ERROR.
 */
package com.example.Command.net;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.R;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.example.ZhongxingLib.entity.SendCommandEntity;

import java.util.List;

import org.json.JSONObject;

final class SendCommandCallback extends ResultListener.ResultListenerAdapter {
    final SendCommandEntity command;
    final DataListener callback;
    final Context context;

    SendCommandCallback(SendCommandEntity sendCommand, DataListener result, Context ctx) {
        command = sendCommand;
        callback = result;
        context = ctx;
    }

    @Override
    public void onError(NetworkReasonEnums error, String reason) {
        callback.onError(error, reason);
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jo = new JSONObject(response);
            // getBoolean throws JSONException when the key is missing, and the catch below reports
            // that as a format error.
            boolean resultOk = jo.getBoolean("success");
            if (resultOk) {
                String data = jo.getJSONArray("data").toString();
                List listData = SendCommandApi.parseCommands(data);
                // An empty data array throws here and is reported as a format error.
                SendCommandEntity em = (SendCommandEntity) listData.get(0);
                // The reply carries the result, and the request's own values are copied onto it so
                // the caller sees what was sent.
                em.setMacid(command.getMacid());
                em.setCmd(command.getCmd());
                em.setParam(command.getParam());
                em.setPwd(command.getPwd());
                em.setSendTime(command.getSendTime());
                // An exception thrown by the listener's onList is also caught below and reported
                // as a format error.
                callback.onList(listData);
            } else {
                String es = jo.getString("errorCode");
                // A null or empty message falls back to the generic load-error text.
                String s = ErrorCodeUtils.getErrorMessage(context, es);
                if (TextUtils.isEmpty(s)) {
                    s = context.getString(R.string.str_data_load_error);
                }
                onError(NetworkReasonEnums.RETURNFALSE, s);
            }

        } catch (Exception ex) {
            // Covers bad JSON, missing keys, an empty list and failures inside the listener alike.
            onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            ex.printStackTrace();
        }
    }
}

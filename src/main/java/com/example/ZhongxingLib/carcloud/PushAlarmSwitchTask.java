/*
 * Turns the GetPushAlarmSwitch reply into a list holding at most one map. On success, the first
 * inner array of data becomes a map whose keys are its strings, each set to "0", and later inner
 * arrays are ignored. Failures follow the same errorCode-to-message path as the other callbacks.
 * onData or onError runs on the worker thread that PushAlarmSwitchCallback started.
 */
package com.example.ZhongxingLib.carcloud;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：异步处理数据
 */
class PushAlarmSwitchTask implements Runnable {

    final PushAlarmSwitchCallback owner;
    final String response;

    PushAlarmSwitchTask(PushAlarmSwitchCallback owner, String response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean result = jsonObject.getBoolean("success");
            if (result) {
                // A missing or non-array data key throws and ends as DATA_ERROR.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                List<Map<String, String>> list = new ArrayList<>();
                // A data array holding only null serialises as "[null]" and is treated as empty,
                // so onData still gets an empty list rather than an error.
                if (!jsonArray.toString().equals("[null]")) {
                    List<List<String>> data = PushAlarmApi.parseStringLists(jsonArray.toString());
                    // For example, data [["a","b"],["c"]] gives [{a=0, b=0}], while an empty data
                    // array gives an empty list. Duplicate keys in the first array collapse into
                    // one entry.
                    if (data.size() > 0) {
                        List<String> temp = data.get(0);
                        Map<String, String> map = new HashMap<>();
                        for (String key : temp) {
                            map.put(key, "0");
                        }
                        list.add(map);
                    }
                }
                owner.callback.onData(list);
            } else {
                String errorCode = jsonObject.getString("errorCode");
                String reason = ErrorCodeUtils.getErrorMessage(owner.context, errorCode);
                if (TextUtils.isEmpty(reason)) {
                    // The fallback fills the get-fail format with the retry text when the code has
                    // no known message.
                    reason = String.format(owner.context.getString(R.string.str_get_fail), owner.context.getString(R.string.str_please_try_again));
                }
                owner.onError(NetworkReasonEnums.RETURNFALSE, reason);
            }
        } catch (Exception e) {
            // Also catches parse errors from parseStringLists and exceptions thrown by the
            // caller's onData.
            owner.onError(NetworkReasonEnums.DATA_ERROR, owner.context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }

}

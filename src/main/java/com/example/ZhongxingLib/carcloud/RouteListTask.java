/*
 * Parses the getStrokeV3_extend reply on the worker thread started by StrokeCallback. On success,
 * the data array is mapped by Gson into Route objects and passed to the caller as a List. On a
 * false flag, the errorCode becomes a message, falling back to the generic retry text, and is
 * reported as RETURNFALSE.
 */
package com.example.ZhongxingLib.carcloud;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：异步处理轨迹数据
 */
class RouteListTask implements Runnable {

    final StrokeCallback owner;
    final String response;

    RouteListTask(StrokeCallback owner, String response) {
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
                List<Route> routes = new ArrayList<>();
                // A data array that serialises as "[null]" yields an empty list, as does an empty
                // array. On the success path, onData receives a newly built list.
                if (!jsonArray.toString().equals("[null]")) {
                    routes.addAll(StrokeApi.parseRoutes(jsonArray.toString()));
                }
                owner.callback.onData(routes);
            } else {
                String errorCode = jsonObject.getString("errorCode");
                String reason = ErrorCodeUtils.getErrorMessage(owner.context, errorCode);
                if (TextUtils.isEmpty(reason)) {
                    // Used when ErrorCodeUtils returns no message for the code.
                    reason = String.format(owner.context.getString(R.string.str_get_fail), owner.context.getString(R.string.str_please_try_again));
                }
                owner.onError(NetworkReasonEnums.RETURNFALSE, reason);
            }
        } catch (Exception e) {
            // Also catches Gson parse errors from parseRoutes and exceptions from the caller's
            // onData, reporting them as DATA_ERROR.
            owner.onError(NetworkReasonEnums.DATA_ERROR, owner.context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }

}

/*
 * Parses the user-type configs from the "data" array. Each element is decoded by
 * UserTypeConfigStore.parseConfig and stored by its name in a single HashMap. That map is wrapped
 * in a one-element list, which is written through saveConfigs with the current time and then
 * delivered through onList. Saving before delivery means a listener that calls loadConfigs already
 * sees the new data. Failures are mapped as in the other callbacks.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.UserTypeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class UserTypeConfigCallback extends ResultListener.ResultListenerAdapter {

    final Context context;
    final DataListener callback;

    UserTypeConfigCallback(Context context, DataListener callback) {
        this.context = context;
        this.callback = callback;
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
                JSONArray array = jsonObject.getJSONArray("data");
                int length = array.length();
                HashMap<String, UserTypeConfig> mapUserTypConfig = new HashMap<>();
                List<HashMap<String, UserTypeConfig>> listUsertypeConfig = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    // A non-object element fails the cast, and a null element fails on toString.
                    // Either way, the whole response becomes DATA_ERROR.
                    UserTypeConfig result = UserTypeConfigStore.parseConfig(((JSONObject) array.opt(i)).toString());
                    // With duplicate names, the later element replaces the earlier one, so the map
                    // can hold fewer entries than the array.
                    mapUserTypConfig.put(result.name, result);
                }
                // The list always has exactly one element, which is an empty map when "data" is
                // empty.
                listUsertypeConfig.add(mapUserTypConfig);
                // The save time records when the last successful fetch was stored, and getSaveTime
                // reads it back.
                UserTypeConfigStore.saveConfigs(context, listUsertypeConfig, System.currentTimeMillis());
                callback.onList(listUsertypeConfig);
            } else {
                String errCode = jsonObject.getString("errorCode");
                String s = ErrorCodeUtils.getErrorMessage(context, errCode);
                if (TextUtils.isEmpty(s)) {
                    s = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
                }
                onError(NetworkReasonEnums.RETURNFALSE, s);
            }
        } catch (Exception e) {
            // Shape errors, cast failures and exceptions rethrown by parseConfig all end here.
            onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }
}

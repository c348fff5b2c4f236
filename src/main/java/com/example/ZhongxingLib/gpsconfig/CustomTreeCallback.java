/*
 * Handles the reply to GetCustomTreeById. On success it stores the requested id through
 * CustomTreeRepository, turns the data array into Bean objects with parseBeanList and passes them
 * to onList. A false success flag or an unreadable reply goes to onError on the given
 * DataListener.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener.ResultListenerAdapter;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.Bean;

import java.util.List;

import org.json.JSONObject;

final class CustomTreeCallback extends ResultListenerAdapter {

    final Context context;
    /**
     * The id that was requested, kept so it can be saved once the server reports success.
     */
    final String customId;
    final DataListener callback;

    CustomTreeCallback(Context context, String customId, DataListener callback) {
        this.context = context;
        this.customId = customId;
        this.callback = callback;
    }

    @Override
    public void onError(NetworkReasonEnums networkReasonEnums, String msg) {
        callback.onError(networkReasonEnums, msg);
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject o = new JSONObject(data);
            boolean isSuccess = o.getBoolean("success");
            if (isSuccess) {
                // The id is saved before parsing. A data array that then fails to parse still
                // leaves this id stored while the listener gets DATA_ERROR.
                CustomTreeRepository.saveId(context, customId);
                // getJSONArray throws if data is missing or is not an array; re-serialising it
                // gives Gson plain array text.
                String content = o.getJSONArray("data").toString();
                List<Bean> treeList = CustomTreeRepository.parseBeanList(content);
                callback.onList(treeList);
            } else {
                String errorCode = o.getString("errorCode");
                // Null or "" here switches to the formatted fallback message.
                String error = ErrorCodeUtils.getErrorMessage(context, errorCode);
                if (TextUtils.isEmpty(error)) {
                    error = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
                }
                onError(NetworkReasonEnums.RETURNFALSE, error);
            }
        } catch (Exception e) {
            // Also reached by Gson parse errors and by exceptions thrown inside onList.
            onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }
}

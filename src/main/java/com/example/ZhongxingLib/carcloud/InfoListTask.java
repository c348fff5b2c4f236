/*
 * Parses a getInfoList reply on a worker thread. When success is true, the rows array is turned
 * back into text, converted to InfoList objects by InfoListRequest.parseInfoList, and passed to
 * the listener. A false flag becomes RETURNFALSE with a message looked up from errorCode, and
 * malformed JSON becomes DATA_ERROR.
 */
package com.example.ZhongxingLib.carcloud;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.cloudsmarttrip.InfoList;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class InfoListTask implements Runnable {
    final InfoListCallback owner;
    final String value;

    InfoListTask(InfoListCallback owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            JSONObject root = new JSONObject(value);
            boolean success = root.getBoolean("success");

            if (success) {
                JSONArray rows = root.getJSONArray("rows");
                // rows is serialized back to a string because parseInfoList takes JSON text; a
                // Gson failure here also reaches the outer catch.
                List<InfoList> infoList = InfoListRequest.parseInfoList(rows
                        .toString());

                owner.callback.onData(infoList);

            } else {
                String errorCode = root.getString("errorCode");

                String error = ErrorCodeUtils.getErrorMessage(owner.context, errorCode);

                // With no mapped message, the str_get_fail format is filled with
                // str_please_try_again.
                if (TextUtils.isEmpty(error)) {
                    error = String.format(owner.context.getString(R.string.str_get_fail)
                            , owner.context.getString(R.string.str_please_try_again));
                }

                owner.onError(NetworkReasonEnums.RETURNFALSE, error);
            }

        } catch (Exception ex) {
            owner.onError(NetworkReasonEnums.DATA_ERROR
                    , owner.context.getString(R.string.str_data_format_error));
            ex.printStackTrace();
        }
    }
}

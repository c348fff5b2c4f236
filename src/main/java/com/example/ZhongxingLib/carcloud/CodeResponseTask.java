/*
 * Parses a current-code reply on a worker thread and reports the outcome to the owning
 * CodeCallback's listener. Success yields a one-element ObsInfo list; a false flag or a malformed
 * reply yields an error.
 */
package com.example.ZhongxingLib.carcloud;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.cloudsmarttrip.ObsInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class CodeResponseTask implements Runnable {
    final CodeCallback owner;
    final String response;

    CodeResponseTask(CodeCallback owner, String response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            JSONObject result = new JSONObject(response);
            boolean isSuccess = result.getBoolean("success");
            if (isSuccess) {
                String fraction = result.getString("fraction");
                // If the "data" or "obdSys" array is missing, a JSONException is thrown; Gson
                // failures pass up from CodeApi. Both cases land in the catch below as DATA_ERROR.
                List<ObsInfo.Data> obsData = CodeApi.parseObsDataList(result.getJSONArray("data").toString());
                List<ObsInfo.ObdData> obdData = CodeApi.parseObdDataList(result.getJSONArray("obdSys").toString());
                // Only fraction, data and obdSys are filled in, and the single object is wrapped
                // in a list for onList.
                ObsInfo obsInfo = new ObsInfo("", "", "", "", null, null);
                obsInfo.fraction = fraction;
                obsInfo.data = obsData;
                obsInfo.obdSys = obdData;
                List<ObsInfo> result2 = new ArrayList<>();
                result2.add(obsInfo);
                // Listener methods run on this worker thread, not on the thread that delivered
                // onSuccess.
                owner.callback.onList(result2);
            } else {
                String errorCode = result.getString("errorCode");
                String errorMessage = ErrorCodeUtils.getErrorMessage(owner.context, errorCode);
                if (TextUtils.isEmpty(errorMessage)) {
                    // str_get_fail is used as a format pattern, with str_please_try_again as its
                    // argument.
                    errorMessage = String.format(owner.context.getString(R.string.str_get_fail), owner.context.getString(R.string.str_please_try_again));
                }
                owner.onError(NetworkReasonEnums.RETURNFALSE, errorMessage);
            }
        } catch (Exception ex) {
            // A missing "success" key, a parse failure or an exception thrown by the listener's
            // onList all end here as DATA_ERROR.
            owner.onError(NetworkReasonEnums.DATA_ERROR, owner.context.getString(R.string.str_data_format_error));
            ex.printStackTrace();
        }
    }
}

/*
 * Turns a response carrying a rows object into a single ConditionData and reports it, or an error,
 * through the owning ConditionDataCallback's listener, on the worker thread that callback started.
 * The success flag chooses the path: true reads thirteen string fields, false maps errorCode to a
 * message, and any exception becomes DATA_ERROR.
 */
package com.example.ZhongxingLib.carcloud;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.cloudsmarttrip.ConditionData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class ConditionDataTask implements Runnable {
    final ConditionDataCallback owner;
    final String json;

    ConditionDataTask(ConditionDataCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject data = new JSONObject(this.json);
            boolean success = data.getBoolean("success");
            if (success) {
                // rows is read as a single object, not an array; an array or a missing key throws
                // into the DATA_ERROR branch.
                JSONObject object = data.getJSONObject("rows");
                // All thirteen keys are required; if any is absent the whole response fails rather
                // than yielding a partly filled ConditionData.
                String fraction = object.getString("fraction");
                String P1 = object.getString("P1");
                String P2 = object.getString("P2");
                String P3 = object.getString("P3");
                String P8 = object.getString("P8");
                String P12 = object.getString("P12");
                String P13 = object.getString("P13");
                String P11 = object.getString("P11");
                String P18 = object.getString("P18");
                String P47 = object.getString("P47");
                String CurCodeTime = object.getString("CurCodeTime");
                String StateTime = object.getString("StateTime");
                String P9 = object.getString("P9");

                // Each of the thirteen values is passed to its matching setter; the order of these
                // calls does not affect the result.
                ConditionData conditionData = new ConditionData();
                conditionData.setFraction(fraction);
                conditionData.setP1(P1);
                conditionData.setP2(P2);
                conditionData.setP3(P3);
                conditionData.setP8(P8);
                conditionData.setP9(P9);
                conditionData.setP11(P11);
                conditionData.setP12(P12);
                conditionData.setP13(P13);
                conditionData.setP18(P18);
                conditionData.setP47(P47);
                conditionData.setCurCodeTime(CurCodeTime);
                conditionData.setStateTime(StateTime);

                // The listener gets a list holding this single ConditionData.
                List<Object> result = new ArrayList<>();
                result.add(conditionData);
                this.owner.listener.onList(result);
            } else {
                String errorCode = data.getString("errorCode");
                String errorMessage = ErrorCodeUtils.getErrorMessage(this.owner.context, errorCode);
                // Null or empty text from ErrorCodeUtils falls back to str_get_fail formatted with
                // str_please_try_again.
                if (TextUtils.isEmpty(errorMessage))
                    errorMessage = String.format(this.owner.context.getString(R.string.str_get_fail),
                            this.owner.context.getString(R.string.str_please_try_again));

                this.owner.onError(NetworkReasonEnums.RETURNFALSE, errorMessage);
            }
        } catch (Exception e) {
            // Exceptions thrown by listener.onList inside the try are caught too and reported to
            // the same listener as DATA_ERROR.
            this.owner.onError(NetworkReasonEnums.DATA_ERROR, this.owner.context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }
}

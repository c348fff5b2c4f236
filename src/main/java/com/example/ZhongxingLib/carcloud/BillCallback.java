/*
 * Handles the GetBill response synchronously inside onSuccess: a true success flag turns the data
 * array into Billing items for the listener, a false one becomes a RETURNFALSE error with a
 * translated message, and any exception becomes DATA_ERROR.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener.ResultListenerAdapter;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;

import java.util.List;

import org.json.JSONObject;

final class BillCallback extends ResultListenerAdapter {
    final Context context;
    final DataListener listener;

    BillCallback(DataListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onError(NetworkReasonEnums reasonEnum, String errorInfo) {
        this.listener.onError(reasonEnum, errorInfo);
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject response = new JSONObject(s);
            boolean success = response.getBoolean("success");
            if (success) {
                // The data key must hold an array; anything else throws into the catch below,
                // while an empty array gives an empty list.
                String dataJson = response.getJSONArray("data").toString();
                List list = BillApi.parseBillList(dataJson);
                DataListener dataListener = this.listener;
                dataListener.onList(list);
            } else {
                String errorCode = response.getString("errorCode");
                String errorMessage = ErrorCodeUtils.getErrorMessage(this.context, errorCode);
                // Null or empty text from ErrorCodeUtils triggers the fallback: str_get_fail
                // formatted with str_please_try_again.
                if(TextUtils.isEmpty(errorMessage))
                    errorMessage = String
                            .format(this.context.getString(R.string.str_get_fail),
                                    this.context.getString(R.string.str_please_try_again));

                NetworkReasonEnums reason = NetworkReasonEnums.RETURNFALSE;
                // Goes through this.onError, which forwards to the listener unchanged.
                this.onError(reason, errorMessage);
            }
        } catch (Exception ex) {
            // Also catches exceptions thrown by the listener's own onList, in which case the
            // listener receives onError as well.
            NetworkReasonEnums reason = NetworkReasonEnums.DATA_ERROR;
            Context ctx = this.context;
            String message = ctx.getString(R.string.str_data_format_error);
            this.onError(reason, message);
            ex.printStackTrace();
        }

    }
}

/*
 * Turns the unit-price reply into a flat list of PlatFormUtilizationFee rows for the caller's
 * DataListener. On success, the "data" array is parsed into ServicePrice objects, and only the
 * first one's ServicePrice map is expanded, one row per entry. A false flag gives a localized
 * RETURNFALSE message, and any exception gives DATA_ERROR.
 */
package com.example.ZhongxingLib.priceapi;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.common.PlatFormUtilizationFee;
import com.example.ZhongxingLib.entity.common.ServicePrice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class PriceCallback extends ResultListener.ResultListenerAdapter {
    final DataListener callback;
    final Context context;

    PriceCallback(DataListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject result = new JSONObject(response);
            boolean isSuccess = result.getBoolean("success");
            if (isSuccess) {
                JSONArray arr = result.getJSONArray("data");
                List<PlatFormUtilizationFee> data = new ArrayList<>();
                final List<ServicePrice> prices;
                prices = PriceApi.parsePriceList(arr.toString());
                // count gives each row a sequential string id. For example, a map iterated as
                // month→10 then year→100 yields rows with ids "0" and "1", timeKey month and year,
                // and feeValue 10 and 100.
                int count = 0;
                // one fee entry per price key of the first service price
                if (prices != null && prices.size() > 0) {
                    // Rows follow the map's iteration order, and any later ServicePrice objects
                    // are ignored; a null map throws here and is reported as DATA_ERROR.
                    for (Map.Entry<String, String> entry : prices.get(0).ServicePrice.entrySet()) {
                        PlatFormUtilizationFee item = new PlatFormUtilizationFee();
                        item.platFormUtilizationFeeId = count + "";
                        item.timeKey = entry.getKey();
                        item.feeValue = entry.getValue();
                        data.add(item);
                        count++;
                    }
                }

                // An empty "data" array still counts as success and delivers an empty list.
                this.callback.onList(data);
            } else {
                String errorCode = result.getString("errorCode");
                String errorMessage = ErrorCodeUtils.getErrorMessage(context, errorCode);
                if (TextUtils.isEmpty(errorMessage)) {
                    // Used when ErrorCodeUtils has no message: the get-fail pattern is filled with
                    // the try-again text.
                    errorMessage = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
                }
                onError(NetworkReasonEnums.RETURNFALSE, errorMessage);
            }
        } catch (Exception ex) {
            // A missing "data" or "errorCode" key also ends here, because getJSONArray and
            // getString throw on absent keys.
            onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(NetworkReasonEnums networkReasonEnum, String errorMessage) {
        callback.onError(networkReasonEnum, errorMessage);
    }
}

/*
 * Parses a GetHomeData reply on a worker thread. When success is true, it builds one HomeData from
 * the first element of the data array and delivers it as a one-item list. A false success flag or
 * any parse exception is reported through the owning HomeDataCallback's onError. Every listener
 * call happens on the thread that runs this task.
 */
package com.example.ZhongxingLib.carcloud;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.cloudsmarttrip.HomeData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeDataTask implements Runnable {
    final HomeDataCallback owner;
    final String value;

    HomeDataTask(HomeDataCallback owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            JSONObject root = new JSONObject(value);
            // If the success key is missing or is not a boolean, this throws, and the outer catch
            // reports DATA_ERROR.
            boolean success = root.getBoolean("success");

            if (success) {
                JSONArray data = root.getJSONArray("data");
                // Only the first element is read; an empty data array throws here and ends as
                // DATA_ERROR.
                JSONObject object = data.getJSONObject(0);

                // These six keys are required: any missing one throws to the outer catch instead
                // of leaving its field empty.
                String Fraction = object.getString("Fraction");
                String AvgFuel = object.getString("AvgFuel");
                String OilPrice = object.getString("OilPrice");
                String HundredKilometersPrice = object.getString("HundredKilometersPrice");
                String AnnualExpiredTime = object.getString("AnnualExpiredTime");
                String InsuranceExpiredTime = object.getString("InsuranceExpiredTime");
                String ExpirationTime, ServiceTime;
                // These two keys are optional. If either is missing, the catch replaces both,
                // including one that was read before the other failed.
                try {
                    ExpirationTime = object.getString("ExpirationTime");
                    ServiceTime = object.getString("ServiceTime");
                } catch (Exception ex) {
                    // Without these fields, service starts now and expires one day later
                    long time = System.currentTimeMillis();
                    ServiceTime = time + "";
                    // 24 * 3600 * 1000 = 86,400,000 ms, which fits in int before it is added to
                    // the long. For example, time 1,000 gives ServiceTime "1000" and
                    // ExpirationTime "86401000".
                    ExpirationTime = (time + 24 * 3600 * 1000) + "";
                }

                // The eight empty-string placeholders are all overwritten by the assignments
                // below.
                HomeData homeData = new HomeData("", "", "", "", "", "", "", "");
                homeData.fraction = Fraction;
                homeData.avgFuel = AvgFuel;
                homeData.oilPrice = OilPrice;
                homeData.hundredKilometersPrice = HundredKilometersPrice;
                homeData.annualExpiredTime = AnnualExpiredTime;
                homeData.insuranceExpiredTime = InsuranceExpiredTime;
                homeData.expirationTime = ExpirationTime;
                homeData.serviceTime = ServiceTime;

                List<HomeData> dataList = new ArrayList<>();
                dataList.add(homeData);

                // onData runs on this worker thread, and an exception it throws is caught below
                // and reported as DATA_ERROR as well.
                owner.callback.onData(dataList);

            } else {
                // A failed reply must carry errorCode; without it the outer catch reports
                // DATA_ERROR rather than RETURNFALSE.
                String errorCode = root.getString("errorCode");

                String error = ErrorCodeUtils.getErrorMessage(owner.context, errorCode);

                // When the code has no mapped message, str_get_fail is used as a format with
                // str_please_try_again as its one argument.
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

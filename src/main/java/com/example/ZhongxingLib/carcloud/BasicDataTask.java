/*
 * Parses the getInfo response into a single BasicData and reports it, or an error, through the
 * owning BasicDataCallback's listener, running on the worker thread that callback started. The
 * vehicle fields are read from the top-level object itself, not from a nested data or rows object.
 */
package com.example.ZhongxingLib.carcloud;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.cloudsmarttrip.BasicData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class BasicDataTask implements Runnable {
    final BasicDataCallback owner;
    final String json;

    BasicDataTask(BasicDataCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            //基础数据
            JSONObject data = new JSONObject(this.json);
            boolean success = data.getBoolean("success");
            if (success) {
                // Every key read with getString is required: one missing key throws, and the whole
                // response is reported as DATA_ERROR instead of a partial result.
                String platenumber = data.getString("platenumber");//车牌号
                String annualAuditDate = data.getString("annualAuditDate");//年检到期日
                String insuranceDate = data.getString("insuranceDate");//保险到期日
                String fullName = data.getString("fullName");//昵称
                String username = data.getString("username");
                String engineNumber = data.getString("engineNumber");//发动机号
                String frameno = data.getString("frameno");//车架号
                String bname = data.getString("bname");
                String brandmodel = data.getString("brandmodel");
                String displacement = data.getString("displacement");
                String era = data.getString("era");
                String bid = data.getString("bid");
                String modelid = data.getString("modelid");

                // Built with blank arguments and then filled by direct field assignment.
                BasicData basicData = new BasicData("", "", "", "", "", "");
                basicData.nikeName = fullName;
                basicData.carNumber = platenumber;
                basicData.frameNumber = frameno;
                basicData.engineNumber = engineNumber;
                // annualAuditDate is stored in maintenanceTime and insuranceDate in insuranceTime.
                basicData.maintenanceTime = annualAuditDate;
                basicData.insuranceTime = insuranceDate;

                // On success the listener receives a list holding exactly this one BasicData.
                List<Object> result = new ArrayList<>();
                result.add(basicData);
                this.owner.listener.onList(result);
            } else {
                String errorCode = data.getString("errorCode");
                String errorMessage = ErrorCodeUtils.getErrorMessage(this.owner.context, errorCode);
                // A null or empty lookup result falls back to str_get_fail formatted with
                // str_please_try_again.
                if (TextUtils.isEmpty(errorMessage))
                    errorMessage = String.format(this.owner.context.getString(R.string.str_get_fail),
                            this.owner.context.getString(R.string.str_please_try_again));

                this.owner.onError(NetworkReasonEnums.RETURNFALSE, errorMessage);
            }
        } catch (Exception e) {
            // The catch also covers exceptions thrown from listener.onList inside the try, so such
            // a failure is reported to the same listener as DATA_ERROR.
            this.owner.onError(NetworkReasonEnums.DATA_ERROR, this.owner.context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }
}

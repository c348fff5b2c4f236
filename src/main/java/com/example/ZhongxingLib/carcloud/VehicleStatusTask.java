/*
 * Reads the defence and GPS status from the response's rows object and reports them as one string
 * map, or an error, through the owning VehicleStatusCallback's listener, on the worker thread that
 * callback started.
 */
package com.example.ZhongxingLib.carcloud;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class VehicleStatusTask implements Runnable {
    final VehicleStatusCallback owner;
    final String json;

    VehicleStatusTask(VehicleStatusCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject data = new JSONObject(this.json);
            boolean success = data.getBoolean("success");
            if (success) {
                // rows must be an object holding both keys; a missing key throws and the response
                // is reported as DATA_ERROR.
                JSONObject object = data.getJSONObject("rows");
                String defenceStatus = object.getString("defenceStatus");//设防状态
                String gpsOnOff = object.getString("gpsOnOff");//GPS启动状态

                // The result is a HashMap keyed by the same names as the JSON, e.g.
                // {defenceStatus=1, gpsOnOff=0}, inside a one-element list.
                HashMap<String, String> car = new HashMap<>();
                List<Object> result = new ArrayList<>();
                car.put("defenceStatus", defenceStatus);
                car.put("gpsOnOff", gpsOnOff);
                result.add(car);

                this.owner.listener.onList(result);
            } else {
                String errorCode = data.getString("errorCode");
                String errorMessage = ErrorCodeUtils.getErrorMessage(this.owner.context, errorCode);
                // Null or empty message text falls back to str_get_fail formatted with
                // str_please_try_again.
                if (TextUtils.isEmpty(errorMessage))
                    errorMessage = String.format(this.owner.context.getString(R.string.str_get_fail),
                            this.owner.context.getString(R.string.str_please_try_again));

                this.owner.onError(NetworkReasonEnums.RETURNFALSE, errorMessage);
            }
        } catch (Exception e) {
            this.owner.onError(NetworkReasonEnums.DATA_ERROR, this.owner.context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }
}

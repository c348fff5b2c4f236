/*
 * Sends a setInfo GET that writes vehicle details from a BasicData for one device, and routes the
 * reply to SetInfoCallback.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.cloudsmarttrip.BasicData;

public class SetInfoRequest {
    public static void setInfo(Context context
            , BasicData basicData
            , String macid
            , DataListener callback) {
        String method = "setInfo";
        // BasicData supplies six values: maintenanceTime as aTime, insuranceTime as iTime,
        // carNumber as platenumber, engineNumber, frameNumber as frameno, and nikeName as
        // fullName. brand, model, displacement and era are passed null.
        String apiPath = String.format(
                "/GetDateServices.asmx/GetDate?method=%s&macid=%s&aTime=%s&iTime=%s&platenumber=%s&engineNumber=%s&frameno=%s&fullName=%s&brand=%s&model=%s&displacement=%s&era=%s"
                , method
                , macid
                , basicData.maintenanceTime
                , basicData.insuranceTime
                , basicData.carNumber
                , basicData.engineNumber
                , basicData.frameNumber
                , basicData.nikeName
                , null
                , null
                , null
                , null);

        NetworkManager networkManager = new NetworkManager(context);
        networkManager.get(apiPath
                , true
                , false
                , false
                , new SetInfoCallback(callback, context));
    }

}

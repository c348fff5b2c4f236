/*
 * Sends a BindingEquipment query with the given level and ids and routes the reply to
 * BindingEquipmentCallback.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class BindingEquipmentRequest {
    public static void bindEquipment(Context context, String level, String ids, DataListener callback) {
        // Both strings go in as given, e.g. level "2" and ids "7,9" give &level=2&ids=7,9.
        String param = String.format("/GetDateServices.asmx/GetDate?method=BindingEquipment&level=%s&ids=%s",
                level, ids);
        new NetworkManager(context).get(param, true, false, false, new BindingEquipmentCallback(callback, context));
    }
}

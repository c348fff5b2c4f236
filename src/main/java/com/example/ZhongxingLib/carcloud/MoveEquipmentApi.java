/*
 * Sends a GET to the MoveEquipment service method with a device macid and a target id, and leaves
 * reply handling to MoveEquipmentCallback.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

public class MoveEquipmentApi {

    public static void moveEquipment(Context context, String macid, String id, DataListener callback) {
        // Both values are placed in the query string as given; a null argument is formatted as
        // "null".
        String tail = String.format("/GetDateServices.asmx/GetDate?method=MoveEquipment&macid=%s&id=%s", macid, id);
        NetworkManager manager = new NetworkManager(context);
        ResultListener.ResultListenerAdapter resultListener = new MoveEquipmentCallback(callback, context);
        manager.get(tail, true, false, false, resultListener);
    }

}

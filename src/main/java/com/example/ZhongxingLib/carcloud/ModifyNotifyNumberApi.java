/*
 * Sends a GET to the ModifyNotifyNumber service method with a telephone number, a message code and
 * a type, and leaves reply handling to ModifyNotifyNumberCallback.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

public class ModifyNotifyNumberApi {

    public static void modifyNotifyNumber(Context context, String telephoneNumber, String messageCode, String type, DataListener callback) {

        // The three values go into the query string exactly as String.format renders them, so a
        // null argument becomes the text "null".
        String tail = String.format("/GetDateServices.asmx/GetDate?method=ModifyNotifyNumber&telephoneNumber=%s&messageCode=%s&type=%s",
                telephoneNumber, messageCode, type);

        NetworkManager manager = new NetworkManager(context);
        ResultListener.ResultListenerAdapter resultListener = new ModifyNotifyNumberCallback(callback, context);
        manager.get(tail, true, false, false, resultListener);
    }

}

/*
 * Receives XNService messages and turns alarm messages into notifications. For flag "1" Gson
 * parses the message as a collection of Data. Only the first element's classify, fullName and
 * macid are passed to MyApplication.showAlarmNotification, as type, prefix and device id.
 */
package com.calrolix.dagps;

import android.text.TextUtils;

import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.DXSocketLib.Data;
import com.google.gson.Gson;
import com.xn.service.XNMessageListener;

import java.util.Collection;

class ServiceMessageListener implements XNMessageListener {
    final MyApplication application;

    ServiceMessageListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onMessage(String flag, String message) {
        LogUtil.log("nova", "tmpStringMessage--" + message);
        Gson gson = new Gson();
        // Other flags are only logged above.
        if (flag.equals("1")) {
            Collection<Data> result = gson.fromJson(message, new DataListTypeToken(this).getType());
            if (result !=null && result.size() != 0) {
                Data dt = result.iterator().next();
                String body = dt.getClassify();
                String name = dt.fullName;
                String id = "";
                if (TextUtils.isEmpty(dt.getMacid())) {
                    id = "";
                } else {
                    id = dt.getMacid();
                }

                // A name "Car 7" becomes the prefix "Car 7:"; an empty name gives no prefix.
                name = TextUtils.isEmpty(name) ? "" : name + ":";
                application.showAlarmNotification(body, name, id);
            }
        }
    }
}

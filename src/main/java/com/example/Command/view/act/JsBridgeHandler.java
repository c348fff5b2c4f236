/*
 * Bridge handler for messages from the page's JavaScript. It stores the callback on the activity
 * for later replies, calls loadWebpage, then parses the data as JSON with a moduleName string and
 * a data array. Only the "Command" module is passed on to handleCommandArray.
 */
package com.example.Command.view.act;

import android.util.Log;

import com.calrolix.ffb.jsbridge.BridgeHandler;
import com.calrolix.ffb.jsbridge.CallBackFunction;

import org.json.JSONArray;
import org.json.JSONObject;

class JsBridgeHandler implements BridgeHandler {
    final WebpageIndexAct activity;

    JsBridgeHandler(WebpageIndexAct webpageindexact) {
        this.activity = webpageindexact;
    }

    @Override
    public void handle(String data, CallBackFunction callbackFunction) {
        Log.i("WebpageIndexAct", "testObjcCallback called: " + data);
        this.activity.bridgeHandler = callbackFunction;

        // loadWebpage runs before parsing, so it still happens when the JSON is malformed; parse
        // errors or missing keys are printed and then ignored.
        try {
            this.activity.loadWebpage();
            JSONObject e = new JSONObject(data);
            String mName = e.getString("moduleName");
            JSONArray jArray = e.getJSONArray("data");
            if (mName.equals("Command")) {
                this.activity.handleCommandArray(jArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

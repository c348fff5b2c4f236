/*
 * Handles a bridge message sent from the page's JavaScript. It stores the reply callback on the
 * activity, calls the activity's loadWebpage, then parses the JSON and passes its "data" array to
 * handleCommandArray when moduleName is "Command". Any exception is printed and swallowed, and
 * this method sends nothing back to JavaScript itself.
 */
package com.example.Command.view.act;

import android.util.Log;

import com.calrolix.ffb.jsbridge.BridgeHandler;
import com.calrolix.ffb.jsbridge.CallBackFunction;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * js向java发送的编号对应的回调
 */
class JsCommandCallback implements BridgeHandler {
    final WebpageRecordsAct activity;

    JsCommandCallback(WebpageRecordsAct main) {
        this.activity = main;
    }

    /**
     * @param data js发送的json数据
     * @param function 回调
     */
    @Override
    public void handle(String data, CallBackFunction function) {
        Log.i("WebpageIndexAct", "testObjcCallback called: " + data);
        //保存回调，用于返回结果给js
        activity.bridgeHandler = function;
        try {
            // loadWebpage runs before parsing, so it happens for every message, including
            // malformed ones and those for other modules.
            activity.loadWebpage();
            JSONObject object = new JSONObject(data);
            String moduleName = object.getString("moduleName");
            JSONArray dataArray = object.getJSONArray("data");
            // Any other moduleName is ignored without a reply.
            if (moduleName.equals("Command")) {//命令
                activity.handleCommandArray(dataArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

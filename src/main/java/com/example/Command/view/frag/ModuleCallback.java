/*
 * JS bridge handler that stores the page's callback on the fragment, starts a user info fetch,
 * then parses the JSON payload and passes its "data" array to the fragment's command handler when
 * "moduleName" is "Command".
 */
package com.example.Command.view.frag;

import android.util.Log;

import com.calrolix.ffb.jsbridge.CallBackFunction;
import com.calrolix.ffb.jsbridge.BridgeHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class ModuleCallback implements BridgeHandler {
	final WebpageCmdFrag frag;

	ModuleCallback(WebpageCmdFrag frag) {
		this.frag = frag;
	}

	@Override
	public void handle(String data, CallBackFunction jsCallback) {
		Log.i("WebpageIndexAct", "testObjcCallback called: " + data);
		frag.bridgeCallback= jsCallback;
		// A missing key or malformed JSON throws JSONException, which is only printed, so the
		// callback is never called with an error.
		try {
			frag.fetchUserInfo();
			JSONObject jsonObject = new JSONObject(data);
			String moduleName = jsonObject.getString("moduleName");
			JSONArray jsonDatas = jsonObject.getJSONArray("data");
			if (moduleName.equals("Command")) {
				frag.handleCommand(jsonDatas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

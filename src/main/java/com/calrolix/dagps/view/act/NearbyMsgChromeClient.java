package com.calrolix.dagps.view.act;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import com.calrolix.ffb.desnutilslib.log.LogUtil;

class NearbyMsgChromeClient extends WebChromeClient {

	private final NearbyMsgAct activity;

	NearbyMsgChromeClient(NearbyMsgAct act) {
		this.activity = act;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
												   GeolocationPermissions.Callback callback) {
		callback.invoke(origin, true, false);
		LogUtil.info("vivi", "origin==" + origin);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
}

package com.calrolix.dagps.view.act;

import android.net.Uri;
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
		// Location goes only to the map page this screen loads (map.baidu.com), not to every page
		// reached from it.
		callback.invoke(origin, origin != null && "map.baidu.com".equalsIgnoreCase(Uri.parse(origin).getHost()), false);
		LogUtil.info("vivi", "origin==" + origin);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
}

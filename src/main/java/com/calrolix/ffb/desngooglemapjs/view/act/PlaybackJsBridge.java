/*
 * Methods the playback page calls through the interface named android: translating a string
 * resource name into text, and an address callback.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.webkit.JavascriptInterface;

/**
 * javascript调用的接口
 * */
class PlaybackJsBridge {
	final PlayBackGoogleJsAty activity;

	PlaybackJsBridge(PlayBackGoogleJsAty act) {
		this.activity = act;
	}

	@JavascriptInterface
	public String getLanguage(String code) {
		try {
			// An unknown name gives id 0, getString then throws, and the catch leaves code as the
			// name, which is returned unchanged.
			int id = activity.getResources().getIdentifier(code, "string",
					activity.getPackageName());

			code = activity.getString(id);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return code;
	}

	@JavascriptInterface
	public void returnAddr(String macid) {
		activity.runOnUiThread(new PlaybackBridgeNoopRunnable(this));
	}

}

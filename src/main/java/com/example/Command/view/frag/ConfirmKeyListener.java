/*
 * Key listener for the confirm dialog that logs each key press and returns true for every key, so
 * Back never cancels it and only its buttons answer.
 */
package com.example.Command.view.frag;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class ConfirmKeyListener implements DialogInterface.OnKeyListener {
	final WebpageChromeClient client;

	ConfirmKeyListener(WebpageChromeClient activity) {
		this.client = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
		return true;
	}
}

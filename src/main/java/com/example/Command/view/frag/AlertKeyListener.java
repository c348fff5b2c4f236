/*
 * Key listener for the fragment's alert dialog that logs each key press and returns true for every
 * key, so no key, Back included, reaches the dialog.
 */
package com.example.Command.view.frag;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class AlertKeyListener implements DialogInterface.OnKeyListener {
	final WebpageChromeClient client;

	AlertKeyListener(WebpageChromeClient activity) {
		this.client = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
		return true;
	}
}

package com.example.Command.view.frag;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

/**
 * Swallows the Back key so only the buttons close the prompt dialog; other keys reach the field.
 */
class PromptKeyListener implements DialogInterface.OnKeyListener {
	final WebpageChromeClient client;

	PromptKeyListener(WebpageChromeClient factivity) {
		this.client = factivity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Log.v("onJsPrompt", "keyCode==" + keyCode + "event=" + event);
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}

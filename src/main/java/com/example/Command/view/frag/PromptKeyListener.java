package com.example.Command.view.frag;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

/**
 * Swallows every key, Back included, so only the buttons close the prompt dialog.
 */
class PromptKeyListener implements DialogInterface.OnKeyListener {
	final WebpageChromeClient client;

	PromptKeyListener(WebpageChromeClient factivity) {
		this.client = factivity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Log.v("onJsPrompt", "keyCode==" + keyCode + "event=" + event);
		return true;
	}
}

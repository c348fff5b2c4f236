/*
 * Prompt dialog button listener that answers the JsPromptResult with cancel, so the page's prompt
 * call returns null instead of text.
 */
package com.example.Command.view.frag;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class PromptCancelListener implements DialogInterface.OnClickListener {
	final WebpageChromeClient client;
	final JsPromptResult result;

	PromptCancelListener(WebpageChromeClient client, JsPromptResult result) {
		this.client = client;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}

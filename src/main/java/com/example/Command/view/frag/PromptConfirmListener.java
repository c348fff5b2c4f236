/*
 * Prompt dialog button listener that confirms the JsPromptResult with the input field's text.
 */
package com.example.Command.view.frag;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

class PromptConfirmListener implements DialogInterface.OnClickListener {
	final WebpageChromeClient client;
	final JsPromptResult result;
	final EditText input;

	PromptConfirmListener(WebpageChromeClient client, JsPromptResult result,
			EditText input) {
		this.client = client;
		this.result = result;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The text is read at click time, so the user's edits to the prefilled default are what
		// the page receives.
		result.confirm(input.getText().toString());
	}
}

/*
 * Dialog button listener that answers the held JsResult with confirm when clicked, so the waiting
 * JavaScript dialog call gets a positive result.
 */
package com.example.Command.view.frag;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final WebpageChromeClient client;
	final JsResult result;

	ConfirmClickListener(WebpageChromeClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}

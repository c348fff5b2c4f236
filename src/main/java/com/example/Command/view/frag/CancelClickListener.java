/*
 * Dialog button listener that answers the held JsResult with cancel when clicked, so the waiting
 * JavaScript dialog call gets a negative result.
 */
package com.example.Command.view.frag;

import android.content.DialogInterface;
import android.webkit.JsResult;

class CancelClickListener implements DialogInterface.OnClickListener {
	final WebpageChromeClient client;
	final JsResult result;

	CancelClickListener(WebpageChromeClient activity, JsResult result) {
		this.client = activity;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}

/*
 * Dialog cancel listener that answers the held JsResult with cancel when the dialog is cancelled
 * rather than closed by a button.
 */
package com.example.Command.view.frag;

import android.content.DialogInterface;
import android.webkit.JsResult;

class CancelListener implements DialogInterface.OnCancelListener {
	final WebpageChromeClient client;
	final JsResult result;

	CancelListener(WebpageChromeClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		result.cancel();
	}
}

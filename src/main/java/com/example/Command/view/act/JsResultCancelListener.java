/*
 * Cancel listener for the JavaScript confirm dialog: when the dialog is cancelled it cancels the
 * stored JsResult, so the page's confirm call returns false instead of waiting.
 */
package com.example.Command.view.act;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsResultCancelListener implements DialogInterface.OnCancelListener {
    final WebpageChromeClient client;
    final JsResult result;

    JsResultCancelListener(WebpageChromeClient webpagechromeclient, JsResult jsresult) {
        this.client = webpagechromeclient;
        this.result = jsresult;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}

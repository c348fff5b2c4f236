/*
 * Cancel-button listener for the JavaScript prompt dialog: it cancels the stored JsPromptResult,
 * so the page's prompt call gets no text and stops waiting.
 */
package com.example.Command.view.act;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptCancelListener implements DialogInterface.OnClickListener {
    final WebpageChromeClient client;
    final JsPromptResult result;

    JsPromptCancelListener(WebpageChromeClient webpagechromeclient, JsPromptResult jspromptresult) {
        this.client = webpagechromeclient;
        this.result = jspromptresult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}

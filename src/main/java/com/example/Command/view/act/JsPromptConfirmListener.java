/*
 * OK-button listener for the JavaScript prompt dialog: it confirms the stored JsPromptResult with
 * the text currently in the EditText, which becomes the value returned to the page's prompt call.
 */
package com.example.Command.view.act;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

class JsPromptConfirmListener implements DialogInterface.OnClickListener {
    final WebpageChromeClient client;
    final JsPromptResult result;
    final EditText editText;

    JsPromptConfirmListener(WebpageChromeClient webpagechromeclient, JsPromptResult jspromptresult, EditText edittext) {
        this.client = webpagechromeclient;
        this.result = jspromptresult;
        this.editText = edittext;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        result.confirm(editText.getText().toString());
    }
}

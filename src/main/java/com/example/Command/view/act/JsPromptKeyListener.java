/*
 * Key listener for the JavaScript prompt dialog: it logs each key and returns true, consuming
 * every key event, including back, so keys cannot dismiss the prompt.
 */
package com.example.Command.view.act;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class JsPromptKeyListener implements DialogInterface.OnKeyListener {
    final WebpageChromeClient client;

    JsPromptKeyListener(WebpageChromeClient webpagechromeclient) {
        this.client = webpagechromeclient;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.v("onJsPrompt", "keyCode==" + keyCode + "event=" + event);
        return true;
    }
}

/*
 * Key listener for the JavaScript confirm dialog: it logs each key and returns true, consuming
 * every key event, including back, so keys cannot dismiss the dialog.
 */
package com.example.Command.view.act;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class JsConfirmKeyListener implements DialogInterface.OnKeyListener {
    final WebpageChromeClient client;

    JsConfirmKeyListener(WebpageChromeClient webpagechromeclient) {
        this.client = webpagechromeclient;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
        return true;
    }
}

/*
 * Dialog button listener bound to one SSL error handler; a click calls handler.cancel. The stored
 * client is not read here.
 */
package com.calrolix.ffb.baseacitylib.view.view;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslContinueListener implements DialogInterface.OnClickListener {
    final SslErrorHandler handler;
    final SslWebViewClient client;
    SslContinueListener(SslWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}

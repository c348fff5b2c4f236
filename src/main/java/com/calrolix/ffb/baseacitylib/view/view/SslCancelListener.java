/*
 * Dialog button listener that calls cancel on the SSL error handler it was built with. The client
 * reference is kept but not read here.
 */
package com.calrolix.ffb.baseacitylib.view.view;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslCancelListener implements DialogInterface.OnClickListener {
    final SslErrorHandler handler;
    final SslWebViewClient client;
    SslCancelListener(SslWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}

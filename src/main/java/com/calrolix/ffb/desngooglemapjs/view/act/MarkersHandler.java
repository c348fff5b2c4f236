/*
 * Handler tied to a GoogleMapJSMarkersAct; handleMessage only calls Handler's default, which
 * ignores every message.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.os.Handler;
import android.os.Message;

class MarkersHandler extends Handler {
    final GoogleMapJSMarkersAct activity;

    MarkersHandler(GoogleMapJSMarkersAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}

/*
 * Listener that ignores both replies and errors; MyActivity.registerPush passes it with the
 * version request, so that request's outcome is discarded.
 */
package com.calrolix.dagps;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class EmptyNetCallback extends DataListener.DataListenerAdapter {
    final MyActivity activity;

    EmptyNetCallback(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onList(List list) {
    }

    @Override
    public void onError(NetworkReasonEnums reason, String description) {
    }
}

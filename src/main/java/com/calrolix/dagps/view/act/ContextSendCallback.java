/*
 * Network callback that shows a long toast using the Context it was built with. Errors show the
 * send-failed string, and a list result shows the send-success string.
 */
package com.calrolix.dagps.view.act;

import android.content.Context;
import android.widget.Toast;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

final class ContextSendCallback extends DataListener.DataListenerAdapter {
    final Context context;

    ContextSendCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String errorStr) {
        Toast.makeText(context, context.getString(R.string.str_send_fail), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onList(List list) {
        // The list contents are not read; any list result counts as success.
        Toast.makeText(context, context.getString(R.string.str_send_success), Toast.LENGTH_LONG).show();

    }
}

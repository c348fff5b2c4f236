/*
 * Network callback for sends from LimitLineAct. It shows a long toast with the send-failed text on
 * error and the send-success text when a list result arrives.
 */
package com.calrolix.dagps.view.act;

import android.widget.Toast;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class LimitLineSendCallback extends DataListener.DataListenerAdapter {
    final LimitLineAct activity;

    LimitLineSendCallback(LimitLineAct act) {
        this.activity = act;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String errorStr) {
        Toast.makeText(activity, activity.getString(R.string.str_send_fail), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onList(List list) {
        // The returned list is not inspected; any list result is reported as success.
        Toast.makeText(activity, activity.getString(R.string.str_send_success), Toast.LENGTH_LONG).show();
    }
}

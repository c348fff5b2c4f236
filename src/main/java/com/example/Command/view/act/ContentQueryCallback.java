/*
 * Handles the reply to a status query for a sent command. A true status cancels queued retries and
 * shows the device's response in a tip dialog. A false status posts another code-2 message
 * carrying the same entity three seconds later, until the activity's attempt counter reads 3, when
 * pending retries are cleared and a failure toast is shown. Network errors are shown as a toast.
 */
package com.example.Command.view.act;

import android.os.Message;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.Command.R;
import com.example.ZhongxingLib.entity.SendCommandEntity;

import java.util.List;

class ContentQueryCallback extends DataListener.DataListenerAdapter {

    final ContentAct activity;
    /**
     * The entity that each retry message carries back to the handler.
     */
    final SendCommandEntity entity;

    ContentQueryCallback(ContentAct activity, SendCommandEntity entity) {
        super();
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onError(NetworkReasonEnums e, String errsg) {
        ToastUtil.show(activity.context, errsg);
    }

    @Override
    public void onList(List list) {
        // Only the first list element is read.
        SendCommandEntity result = (SendCommandEntity) list.get(0);
        boolean status = result.isStatus();
        if (status) {
            // Clearing queued code-2 messages stops the handler from sending further queries once
            // the device has answered.
            activity.handler.removeMessages(2);
            String responseMsg = result.getResponseMsg();
            String text = "";
            // A non-empty response adds a second line with a label and the response text.
            // Otherwise only the first label is shown.
            if (!TextUtils.isEmpty(responseMsg)) {
                text = activity.getString(R.string.cmd_the_device_has_been_responding) + '\n' + activity.getString(R.string.cmd_responding) + responseMsg;
            } else {
                text = activity.getString(R.string.cmd_the_device_has_been_responding);
            }

            activity.showTipDialog(activity.context, text);
        } else {
            // The handler increments the counter before each query, so if it starts at 0 the third
            // failed reply ends polling. The first two failed replies each schedule one more
            // query.
            if (activity.position == 3) { //查询三次还未收到
                activity.handler.removeMessages(2);
                ToastUtil.show(activity.context, activity.getString(R.string.str_query_failed));
            } else {
                final Message msg = new Message();
                msg.obj = this.entity;
                msg.what = 2;
                activity.handler.sendMessageDelayed(msg, 3000);
            }
        }
    }
}

/*
 * Turns the server's reply to a send request into a toast. Each recognised return code maps to one
 * string resource, and an unrecognised code shows nothing. A "SEND_OK" reply also posts a code-2
 * message carrying the entity, delayed three seconds, which the handler turns into the first
 * status query.
 */
package com.example.Command.view.act;

import android.os.Message;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.Command.R;
import com.example.ZhongxingLib.entity.SendCommandEntity;

import java.util.List;

class ContentSendResultCallback extends DataListener.DataListenerAdapter {

    final ContentAct activity;

    ContentSendResultCallback(ContentAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(NetworkReasonEnums e, String errsg) {
        ToastUtil.show(activity.context, errsg);
    }

    @Override
    public void onList(List list) {
        // Only the first list element is read, and its return message must equal one of the exact
        // strings below, case included.
        SendCommandEntity entity = (SendCommandEntity) list.get(0);
        String result = entity.getReturnMsg();
        String message;
        if (result.equals("Nonsupport")) {
            message = activity.getString(R.string.str_nonsupport);
        } else if (result.equals("SEND_OK")) {

            //发送命令后等待3秒
            Message msg = new Message();
            // The handler casts this object back to the entity and passes it to the activity's
            // send method.
            msg.obj = entity;
            msg.what = 2;
            // The toast below still appears at once; only the query waits for the delay.
            activity.handler.sendMessageDelayed(msg, 3000);
            message = activity.getString(R.string.str_send_ok);
        } else if (result.equals("USER_LEAVE")) {
            message = activity.getString(R.string.str_user_leave);
        } else if (result.equals("Fail")) {
            message = activity.getString(R.string.str_com_send_fail);
        } else if (result.equals("DeviceNot")) {
            message = activity.getString(R.string.str_devicenot);
        } else if (result.equals("PWD_ERROR")) {
            message = activity.getString(R.string.str_pwd_error);
        } else if (result.equals("Cmd_ExceedLength")) {
            message = activity.getString(R.string.str_too_much_instruction_to_be_sent);
        } else {
            // An unrecognised code returns before the toast, so the user gets no message.
            return;
        }

        ToastUtil.show(activity.context, message);
    }
}

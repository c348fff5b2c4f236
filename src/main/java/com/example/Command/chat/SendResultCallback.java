/*
 * Turns the reply to a sent command into a user record. The server's return message selects a
 * string key, and the record is inserted into ChatPresenter's store and shown to the view as one
 * item.
 */
package com.example.Command.chat;

import com.calrolix.dynamicload.entity.UserInfo;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.Command.entity.MultimediaRecord;
import com.example.ZhongxingLib.entity.SendCommandEntity;

import java.util.List;

class SendResultCallback extends DataListener.DataListenerAdapter {
    final ChatPresenter owner;
    final UserInfo user;

    SendResultCallback(ChatPresenter presenter, UserInfo info) {
        owner = presenter;
        user = info;
    }

    /**
     * Errors only show a toast, and no record is stored.
     */
    @Override
    public void onError(NetworkReasonEnums error, String reason) {
        owner.showMessage(owner.mContext, reason);
    }

    @Override
    public void onList(List result) {
        // SendCommandCallback only calls onList after reading element 0, so the list has at least
        // one entry.
        String returnMsg = ((SendCommandEntity) result.get(0)).getReturnMsg();
        String voice;
        // For example, "SEND_OK" stores "res_sound_pick_up_is_sent_successfully", while any
        // message not listed stores an empty string.
        if (returnMsg.equals("Nonsupport")) {
            voice = "str_nonsupport";
        } else if (returnMsg.equals("SEND_OK")) {
            voice = "res_sound_pick_up_is_sent_successfully";
        } else if (returnMsg.equals("USER_LEAVE")) {
            voice = "str_user_leave";
        } else if (returnMsg.equals("Fail")) {
            voice = "str_com_send_fail";
        } else if (returnMsg.equals("DeviceNot")) {
            voice = "str_devicenot";
        } else if (returnMsg.equals("PWD_ERROR")) {
            voice = "str_pwd_error";
        } else if (returnMsg.equals("Cmd_ExceedLength")) {
            voice = "str_too_much_instruction_to_be_sent";
        } else {
            voice = "";
        }

        MultimediaRecord r = new MultimediaRecord();
        // The id and the add time come from two separate clock reads, so they can differ by a
        // millisecond.
        r.setId("" + System.currentTimeMillis());
        r.setUserId(user.userId);
        r.setContent(voice);
        r.setInfoType("1");
        r.setUser(true);
        r.setAddtime(System.currentTimeMillis());
        // The record is stored before the view sees it, so a later reload from the store includes
        // it.
        owner.store.insert(r);
        owner.view.onItem(r);
    }
}

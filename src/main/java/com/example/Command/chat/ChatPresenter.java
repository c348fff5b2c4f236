/*
 * Loads and sends chat-style command records for the signed-in user and device. syncRecords asks
 * the server for records newer than the latest non-user record kept locally, and RefreshCallback
 * merges the reply into the per-user store. sendCommand posts a command, and SendResultCallback
 * stores and shows the outcome as a user record.
 */
package com.example.Command.chat;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.dynamicload.entity.UserInfo;
import com.example.Command.callback.Callback;
import com.example.Command.callback2.DataCallback;
import com.example.Command.db.dao.MessageRecordStore;
import com.example.Command.dialog.AppInfo;
import com.example.Command.entity.MultimediaRecord;
import com.example.ZhongxingLib.entity.SendCommandEntity;
import com.example.Command.net.MultimediaRecordsRequester;
import com.example.Command.net.SendCommandApi;
import com.galdeno.dao.factory.DaoFactory;

import java.util.ArrayList;
import java.util.List;

public class ChatPresenter extends MessageBase implements Callback {
    final DataCallback view;
    final Context mContext;
    private UserInfo user;
    MessageRecordStore store;
    private Callback listener;

    public ChatPresenter(Context context, DataCallback callback) {
        mContext = context;
        view = callback;
        setListener(this);
        user = AppInfo.getInstance().getUserInfo();
        // Without a user id the store stays null, so syncRecords must only be called when a user
        // id was present.
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            String macAddress = user.macId;
            DaoFactory dh = DaoFactory.getInstance(context);
            // The table key is the user id followed by the mac id, so user "u1" with mac "m9"
            // opens "u1m9".
            store = dh.getDao(MessageRecordStore.class, MultimediaRecord.class, user.userId + macAddress);
        }
    }

    public void syncRecords() {
        String macAddress = user.macId;
        List<MultimediaRecord> list = new ArrayList<MultimediaRecord>();
        String[] fieldName = {"IsUser"};
        String[] fieldValue = {"false"};
        // Fetches the newest record whose IsUser field is "false", at most one row.
        list.addAll(store.query(new MultimediaRecord(), fieldName, fieldValue, null, "Addtime desc", "1"));
        // Stays zero when no such record exists, which asks the server for records from time 0.
        long time = 0;
        if (list.size() > 0) {
            time = list.get(0).getAddtime();
        }
        // The same list is handed on, and RefreshCallback later clears and refills it.
        MultimediaRecordsRequester.requestMultimediaRecords(mContext, user.userId, macAddress, "" + time, new RefreshCallback(this, list));
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void sendCommand(String des, String cmd) {
        // Reads the current user afresh rather than the one stored at construction; with no user
        // id, nothing is sent and no callback runs.
        UserInfo user = AppInfo.getInstance().getUserInfo();
        if (user == null || TextUtils.isEmpty(user.userId)) {
            return;
        }
        String macAddress = user.macId;
        // The param and send time go out as empty strings.
        SendCommandEntity command = new SendCommandEntity(macAddress, des, cmd, "", "");
        SendCommandApi.send(mContext, command, new SendResultCallback(this, user));
    }
}

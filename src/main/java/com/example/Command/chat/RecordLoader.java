/*
 * Fetches the voice history for the signed-in user and device. TimeFilterCallback then passes the
 * view only the records that fall on the same day as the requested time.
 */
package com.example.Command.chat;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.dynamicload.entity.UserInfo;
import com.example.Command.callback.Callback;
import com.example.Command.callback2.ListCallback;
import com.example.Command.dialog.AppInfo;
import com.example.Command.net.VoiceHistoryRequester;

public class RecordLoader extends MessageBase implements Callback {
    final ListCallback view;
    final Context mContext;
    private UserInfo user;
    private Callback listener;
    private long lastTime = 0;

    public RecordLoader(Context context, ListCallback callback) {
        mContext = context;
        view = callback;
        setListener(this);
        // The user is read once here, so a later sign-in is not picked up.
        user = AppInfo.getInstance().getUserInfo();
    }

    public void queryRecords(long time, boolean all) {
        // Only a query with all set records the time.
        if (all) {
            lastTime = time;
        }
        // Without a user id, nothing is requested and the view gets no call.
        if (user == null || TextUtils.isEmpty(user.userId)) {
            return;
        }
        String userId = user.userId;
        String macAddress = user.macId;
        // The time goes to the server as a string, so 0 is sent as "0", and the callback also
        // receives it for filtering by day.
        VoiceHistoryRequester.requestVoiceHistory(mContext, userId, macAddress, "" + time, all, new TimeFilterCallback(this, time));
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }
}

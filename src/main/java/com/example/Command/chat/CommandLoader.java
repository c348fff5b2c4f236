/*
 * Loads the list of commands for the current device and reports it to a ListResultCallback through
 * LoadCallback; the first load starts during construction.
 */
package com.example.Command.chat;

import android.content.Context;

import com.calrolix.dynamicload.DynamicUserHolder;
import com.calrolix.dynamicload.entity.UserInfo;
import com.example.Command.callback2.ListResultCallback;
import com.example.Command.dialog.AppInfo;
import com.example.Command.net.SendCmdListRequester;

public class CommandLoader extends MessageBase {
    final ListResultCallback view;
    final Context mContext;

    public CommandLoader(Context context, ListResultCallback callback) {
        mContext = context;
        view = callback;
        // Writes a static holder that other classes share; when no user is signed in, an all-empty
        // UserInfo takes its place so macId can still be read.
        DynamicUserHolder.userInfo = AppInfo.getInstance().getUserInfo();
        if (DynamicUserHolder.userInfo == null) {
            DynamicUserHolder.userInfo = new UserInfo("", "", "", "", "");
        }
        fetchCommands(true);
    }

    public void fetchCommands(boolean useCache) {
        String mac = DynamicUserHolder.userInfo.macId;
        // The flag passed to the requester is the inverse of useCache, so the constructor's call
        // passes false.
        SendCmdListRequester.requestSendCmdList(mContext, mac, !useCache, new LoadCallback(this));
    }
}

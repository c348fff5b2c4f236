/*
 * Sends text content for the current device through BeforeParamRequester and hands the first item
 * of the reply to a ValueCallback.
 */
package com.example.Command.chat;

import android.content.Context;

import com.calrolix.dynamicload.DynamicUserHolder;
import com.calrolix.dynamicload.entity.UserInfo;
import com.example.Command.callback2.ValueCallback;
import com.example.Command.dialog.AppInfo;
import com.example.Command.net.BeforeParamRequester;

public class CommandSender extends MessageBase {
    final ValueCallback view;
    private final Context mContext;

    public CommandSender(Context context, ValueCallback callback) {
        mContext = context;
        view = callback;
        // Sets the shared static user, falling back to an all-empty UserInfo when nobody is signed
        // in.
        DynamicUserHolder.userInfo = AppInfo.getInstance().getUserInfo();
        if (DynamicUserHolder.userInfo == null) {
            DynamicUserHolder.userInfo = new UserInfo("", "", "", "", "");
        }
    }

    public void sendCommand(String content) {
        String macAddress = DynamicUserHolder.userInfo.macId;
        // Errors and empty replies produce no call on the view; FirstItemCallback drops them.
        BeforeParamRequester.requestBeforeParam(mContext, macAddress, content, new FirstItemCallback(this));
    }
}

/*
 * Listener for a user lookup. onList takes the first User in the result and builds the
 * issued-records page URL from the stored server URL, that user's mds, the MAC id and the current
 * time in milliseconds, then loads it into the activity's web view through
 * NetworkClientBase.toServer. onError does nothing, so on failure no page is loaded.
 */
package com.example.Command.view.act;

import com.calrolix.dynamicload.entity.UserInfo;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.NetworkClientBase;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.DataListener.DataListenerAdapter;

import java.util.List;

// 获取用户信息后加载命令下发记录页面
    class RecordsLoadCallback extends DataListenerAdapter {
        final UserInfo userInfo;
        final WebpageRecordsAct activity;

        RecordsLoadCallback(WebpageRecordsAct main, UserInfo info) {
            super();
            this.activity = main;
            this.userInfo = info;
        }

        @Override
        public void onError(NetworkReasonEnums arg0, String arg1) {

        }

        @Override
        public void onList(List list) {
            // Only the first element is read; the list must hold at least one User.
            User user = (User) list.get(0);
            String url = userInfo.serverUrl + "/CmdCfg/Cmds/issuedRecords.aspx?mds=" + user.getMds() + "&macid=" + userInfo.macId + "&time=" + System.currentTimeMillis();
            activity.webView.loadUrl(NetworkClientBase.toServer(url));
        }
    }

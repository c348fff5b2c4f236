/*
 * Network listener that builds the command-configuration page address and loads it into the
 * activity's web view once the user request succeeds. The address combines the stored server URL
 * and device id with the first returned user's mds value. On error it shows the error text as a
 * toast.
 */
package com.example.Command.view.act;

import com.calrolix.dynamicload.entity.UserInfo;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.NetworkClientBase;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.DataListener.DataListenerAdapter;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

import java.util.List;

class CmdH5UrlCallback extends DataListenerAdapter {
    final WebpageIndexAct activity;
    final UserInfo userInfo;

    CmdH5UrlCallback(WebpageIndexAct webpageindexact, UserInfo userinfo) {
        super();
        this.activity = webpageindexact;
        this.userInfo = userinfo;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String result) {
        ToastUtil.show(activity, result);
    }

    @Override
    public void onList(List data) {
        // Only the first element is read, so the list must hold at least one User; an empty list
        // throws here.
        User u = (User) data.get(0);
        // The current-millisecond time parameter makes each request address different from the one
        // before.
        String url = userInfo.serverUrl + "/CmdCfg/Cmds/CmdH5.aspx?mds=" + u.getMds() + "&macid=" + userInfo.macId + "&time=" + System.currentTimeMillis();
        activity.webView.loadUrl(NetworkClientBase.toServer(url));
    }
}

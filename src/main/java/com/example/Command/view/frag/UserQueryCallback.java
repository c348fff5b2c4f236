/*
 * Login result listener that builds the command page URL from the server address, the first
 * returned user's mds value and the device id, then loads it into the fragment's webView; login
 * errors are ignored.
 */
package com.example.Command.view.frag;

import com.calrolix.dynamicload.entity.UserInfo;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.DataListener.DataListenerAdapter;

import java.util.List;

class UserQueryCallback extends DataListenerAdapter {
	final WebpageCmdFrag frag;
	final UserInfo info;

	UserQueryCallback(WebpageCmdFrag frag, UserInfo userInfo) {
		super();
		this.frag = frag;
		this.info = userInfo;
	}

	@Override
	public void onError(NetworkReasonEnums code, String msg) {
	}

	@Override
	public void onList(List datas) {
		// Expects a non-empty list whose first item is a User; an empty list throws
		// IndexOutOfBoundsException.
		User user = (User) datas.get(0);
		// The current time in milliseconds is the last query value, so each built URL differs from
		// the one before.
		String webpageUrl = info.serverUrl
				+ "/CmdCfg/Cmds/CmdH5.aspx?mds=" + user.getMds() + "&macid="
				+ info.macId + "&time=" + System.currentTimeMillis();
		frag.webView.loadUrl(webpageUrl);
	}
}

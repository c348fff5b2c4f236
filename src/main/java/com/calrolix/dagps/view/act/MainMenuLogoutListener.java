/*
 * Logs out from the main menu. It disconnects the socket, sets the logout flag and calls the
 * activity's logout. It then pops the activity stack down to the login screen, clears the car tree
 * cache and finally starts the login screen.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.view.View;

import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.DXSocketLib.SocketManager;

/**
 * 主菜单页退出监听
 */
class MainMenuLogoutListener implements View.OnClickListener {
	private final MainMenuAct activity;

	MainMenuLogoutListener(MainMenuAct act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LoginAct.class);
		SocketManager.getInstance().disconnect(activity.getApplicationContext());

		// 保证LoginAct只存在1个
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		LoginUtils.setLogoutFlag(activity, true);
		activity.logout();
		activity.activityHelper2.popUntil(LoginAct.class);
		CarTreeListAct.clearCache();
		activity.startActivity(intent);
	}
}

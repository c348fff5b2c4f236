/*
 * Confirms logout from the settings screen. It sets the logout flags in LoginUtils and
 * AppPreferences, clears the loaded state and disconnects the socket. It then starts the login
 * screen with isChanged set, clears the car tree cache, pops the activity stack down to the login
 * screen and closes this page.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;
import android.content.Intent;

import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.DXSocketLib.SocketManager;

/**
 * 设置页登出
 */
class SettingLogoutDialogListener implements DialogInterface.OnClickListener {
	private final SettingAct activity;

	SettingLogoutDialogListener(SettingAct act) {
		this.activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, LoginAct.class);
		// 让loginact只存在一个
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("isChanged", true);
		LoginUtils.setLogoutFlag(activity, true);
		this.activity.logout();
		AppPreferences.saveLogout(activity, true);
		AppPreferences.getInstance().setLoaded(false);
		SocketManager.getInstance().disconnect(activity);
		this.activity.startActivity(intent);
		CarTreeListAct.clearCache();
		this.activity.activityHelper.popUntil(LoginAct.class);
		this.activity.exitPage();
	}
}

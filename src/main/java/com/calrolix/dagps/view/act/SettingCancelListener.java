/*
 * Dialog button handler for the settings screen that only dismisses the dialog and changes nothing
 * else.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

/**
 * 设置页取消监听
 */
class SettingCancelListener implements DialogInterface.OnClickListener {
	private final SettingAct activity;

	SettingCancelListener(SettingAct act) {
		this.activity = act;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}

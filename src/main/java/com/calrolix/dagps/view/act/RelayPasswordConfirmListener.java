/*
 * Confirms the relay password dialog on the defence-control screen. An empty password shows a
 * toast and keeps the dialog open. Otherwise the activity's command helper sends a relay command
 * with the password, and the dialog is dismissed. statusCode chooses the command: 0 sends
 * OPENRELAY, and any other value sends CLOSERELAY.
 */
package com.calrolix.dagps.view.act;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calrolix.dagps.R;
import com.calrolix.ffb.basemapdesn.utils.DirectionHelper;

/**
 * 设置设防页设防密码确认
 */
class RelayPasswordConfirmListener implements View.OnClickListener {
	private final DefenceCtrlAct activity;
	final EditText passwordInput;
	final Dialog dialog;

	RelayPasswordConfirmListener(DefenceCtrlAct act, EditText mima,
			Dialog dialog) {
		this.activity = act;
		this.passwordInput = mima;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		String password = null;
		if (activity.statusCode == 0) {
			password = this.passwordInput.getText().toString();

			if (TextUtils.isEmpty(password)) {
				Toast.makeText(
						activity,
						DirectionHelper.getResourceString(activity,
								R.string.cont_shurushebeimima),
						Toast.LENGTH_LONG).show();
				// Returning here skips the dismiss, so the user can type a password without
				// reopening the dialog.
				return;
			}

			activity.duanOilHelper.sendCommand("OPENRELAY", "",
					password, "");
		} else {
			password = this.passwordInput.getText().toString();

			if (TextUtils.isEmpty(password)) {
				Toast.makeText(
						activity,
						DirectionHelper.getResourceString(activity,
								R.string.cont_shurushebeimima),
						Toast.LENGTH_LONG).show();
				return;
			}

			activity.duanOilHelper.sendCommand("CLOSERELAY", "",
					password, "");
		}

		dialog.dismiss();
	}
}

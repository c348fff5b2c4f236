/*
 * Click handler that closes the dialog it was given; the defence-control activity it also holds
 * plays no part in the click.
 */
package com.calrolix.dagps.view.act;

import android.app.Dialog;
import android.view.View;

/**
 * 设防页关闭对话框
 */
class DismissDialogClickListener implements View.OnClickListener {
	private final DefenceCtrlAct activity;
	final Dialog dialog;

	DismissDialogClickListener(DefenceCtrlAct act, Dialog dialog) {
		this.activity = act;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

/*
 * Negative-button handler for the push-tip balance dialog. It turns the clicked row's toggle back
 * off and dismisses the dialog the rows share.
 */
package com.calrolix.dagps.adapter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final PushTipToggleListener toggleListener;

	CancelClickListener(PushTipToggleListener paramPushTipToggleListener) {
		toggleListener = paramPushTipToggleListener;
	}

	public void onClick(View paramView) {
		toggleListener.holder.switchView.setChecked(false);
		toggleListener.adapter.dialog.dismiss();
	}
}

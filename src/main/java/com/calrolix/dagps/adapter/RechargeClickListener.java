/*
 * Positive-button handler for the balance dialog. It opens RechargeBySMSAct from the adapter's
 * context and then dismisses the shared dialog, leaving the switch as it is.
 */
package com.calrolix.dagps.adapter;

import android.content.Intent;
import android.view.View;

import com.calrolix.dagps.view.act.RechargeBySMSAct;

class RechargeClickListener implements View.OnClickListener {
	final PushTipToggleListener toggleListener;

	RechargeClickListener(PushTipToggleListener paramPushTipToggleListener) {
		toggleListener = paramPushTipToggleListener;
	}

	public void onClick(View paramView) {
		Intent localIntent = new Intent(toggleListener.adapter.context, RechargeBySMSAct.class);
		toggleListener.adapter.context.startActivity(localIntent);
		toggleListener.adapter.dialog.dismiss();
	}
}

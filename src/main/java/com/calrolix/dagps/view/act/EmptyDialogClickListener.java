/*
 * Dialog button listener whose onClick does nothing, so pressing the button only closes the
 * AlertDialog as the platform does by default.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	
	final OneKeyTestAct activity;
	
	EmptyDialogClickListener(OneKeyTestAct act) {
		activity = act;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

	}

}

/*
 * Dialog button listener for a TimeInputDialog whose onClick has no effect.
 */
package com.calrolix.dagps.presenter;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
	final TimeInputDialog owner;
	EmptyClickListener(TimeInputDialog or){
		owner=or;
	}
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

	}
}

/*
 * Click handler that simply closes the picture viewer screen it was built for.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

class ShowFinishClickListener implements View.OnClickListener {
	private final ShowAct activity;

	ShowFinishClickListener(ShowAct act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

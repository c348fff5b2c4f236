/*
 * Finishes the ShowAct it holds when its view is clicked.
 */
package com.example.testpic;

import android.view.View;

class ShowCloseClickListener implements View.OnClickListener {
	
	
	final ShowAct activity;
	
	ShowCloseClickListener(ShowAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}

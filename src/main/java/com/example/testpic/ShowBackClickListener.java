/*
 * Finishes the ShowAct it holds when its view is clicked.
 */
package com.example.testpic;

import android.view.View;

class ShowBackClickListener implements View.OnClickListener {
	
	
	final ShowAct activity;
	
	ShowBackClickListener(ShowAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}

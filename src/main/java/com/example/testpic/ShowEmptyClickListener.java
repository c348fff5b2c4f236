/*
 * Consumes clicks on a ShowAct view without doing anything.
 */
package com.example.testpic;

import android.view.View;

class ShowEmptyClickListener implements View.OnClickListener {
	
	
	final ShowAct activity;
	
	ShowEmptyClickListener(ShowAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	}
	
}

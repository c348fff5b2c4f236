/*
 * Closes the TestPicActivity it was built with on any click of its view.
 */
package com.example.testpic;

import android.view.View;

class TestPicFinishClickListener implements View.OnClickListener {

	final TestPicActivity activity;
	
	TestPicFinishClickListener(TestPicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.finish();
	}

}

/*
 * Click listener for a PublishedActivity view whose onClick does nothing, so the click is consumed
 * with no effect.
 */
package com.example.testpic;

import android.view.View;

class PublishedEmptyClickListener implements View.OnClickListener {
	
	
	final PublishedActivity activity;
	
	PublishedEmptyClickListener(PublishedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	}
	
}

package com.example.testpic;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class ShowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	
	final ShowAct activity;
	
	ShowLayoutListener(ShowAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		
		// Runs on every global layout but only updates the height while state is 0.
		if (activity.state == 0) {
			
			// The top of the visible frame is the status bar height
			Rect r = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
			activity.dragImageView.statusBarHeight = r.top;
			
		}
	}
}

package com.example.testpic;

import android.view.View;

/**
 * Cancel: closes the album grid without keeping the selection.
 */
class ImageGridCancelListener implements View.OnClickListener {
	final ImageGridActivity activity;

	ImageGridCancelListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

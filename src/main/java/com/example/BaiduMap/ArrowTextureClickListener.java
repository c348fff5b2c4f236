/*
 * Replaces the panorama's navigation arrow texture with the bundled street_arrow drawable whenever
 * the attached view is clicked.
 */
package com.example.BaiduMap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

class ArrowTextureClickListener implements View.OnClickListener {
	final PanoDemoMain owner;

	ArrowTextureClickListener(PanoDemoMain panoDemoMain) {
		owner = panoDemoMain;
	}

	@Override
	public void onClick(View view) {
		// A new bitmap is decoded from the owner's resources on each click and passed straight to
		// the panorama view.
		Bitmap bitmap = BitmapFactory.decodeResource(owner.getResources(),
				R.drawable.street_arrow);
		owner.panoramaView.setArrowTextureByBitmap(bitmap);
	}
}

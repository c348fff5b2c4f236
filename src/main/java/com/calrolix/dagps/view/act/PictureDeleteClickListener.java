/*
 * Deletes the picture shown in the viewer. With no pictures, the screen closes; a current page
 * past the end of the list does nothing; otherwise the presenter deletes the picture by its Id.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

import com.example.ZhongxingLib.entity.cloudsmarttrip.Picture;

class PictureDeleteClickListener implements View.OnClickListener {

	private final ShowAct activity;

	PictureDeleteClickListener(ShowAct act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		if (activity.pictures.size() == 0) {
			activity.finish();
			return;
		}
		if (activity.pictures.size() <= activity.viewPager.getCurrentItem()) {
			return;
		}
		activity.presenter.deletePicture(
				((Picture) activity.pictures.get(activity.viewPager.getCurrentItem())).Id);
	}
}

/*
 * Enables the activity's confirm button whenever the grid reports a selection change, whatever the
 * new count is, zero included.
 */
package com.example.testpic;

/*
 * 选中数量变化时启用确认按钮
 */
class ImageGridCountListener implements ImageGridAdapter.OnSelectCountListener {
	final ImageGridActivity activity;

	ImageGridCountListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectedCountChanged(int count) {
		activity.confirmButton.setEnabled(true);
	}
}

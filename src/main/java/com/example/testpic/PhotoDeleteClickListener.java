/*
 * Removes the picture on the current preview page from the activity's lists and pager. When only
 * one page is left, it instead clears PictureStore, deletes the saved directory and closes.
 */
package com.example.testpic;

import android.view.View;

/*
 * 删除按钮：删除当前预览的图片，只剩一张时清空并关闭
 */
class PhotoDeleteClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoDeleteClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pageViews.size() == 1) {
			PictureStore.clear();
			BitmapSaver.deleteDir();
			
			activity.finish();

		} else {
			String deletepaths = activity.paths.get(activity.currentIndex);
			// The name is the text between the last '/' and the last '.'; for example,
			// /a/b/123.JPEG gives 123, and the done listener later adds .JPEG back to delete the
			// file.
			String filename = deletepaths.substring(activity.paths.get(activity.currentIndex)
					.lastIndexOf("/") + 1, activity.paths.get(activity.currentIndex).lastIndexOf("."));
			// The bitmaps, paths and pageViews lists are indexed in step, so each of them drops
			// the entry at currentIndex.
			activity.bitmaps.remove(activity.currentIndex);
			activity.paths.remove(activity.currentIndex);
			activity.deletedNames.add(filename);
			activity.count = activity.count - 1;
			activity.pager.removeAllViews();
			activity.pageViews.remove(activity.currentIndex);
			activity.pagerAdapter.setViews(activity.pageViews);
			activity.pagerAdapter.notifyDataSetChanged();
		}
	}
}

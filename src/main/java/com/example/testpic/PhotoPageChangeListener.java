/*
 * Tracks which preview page is shown by storing the selected index in the activity's currentIndex,
 * which the delete button uses to pick the entry to remove; scroll events are ignored.
 */
package com.example.testpic;

import android.support.v4.view.ViewPager;

/*
 * 记录当前预览页的位置
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoActivity activity;

	PhotoPageChangeListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		activity.currentIndex = arg0;
	}
}

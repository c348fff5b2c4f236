/*
 * Closes the preview activity without writing its edited lists back to PictureStore.
 */
package com.example.testpic;

import android.view.View;

/*
 * 返回按钮：关闭预览界面
 */
class PhotoBackClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoBackClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

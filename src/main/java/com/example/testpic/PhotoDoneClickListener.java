/*
 * Commits the preview's edits: the activity's bitmaps, paths and count replace the PictureStore
 * values. Each removed name is then deleted as a .JPEG file before the activity finishes.
 */
package com.example.testpic;

import android.view.View;

/*
 * 完成按钮：保存修改后的列表并删除已移除图片的文件
 */
class PhotoDoneClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoDoneClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PictureStore.bitmaps = activity.bitmaps;
		PictureStore.selectedPaths = activity.paths;
		PictureStore.currentIndex = activity.count;
		for(int i = 0;i<activity.deletedNames.size();i++){
			BitmapSaver.deleteFile(activity.deletedNames.get(i)+".JPEG");
		}
		activity.finish();
	}
}

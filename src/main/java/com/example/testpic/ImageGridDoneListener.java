/*
 * Copies the adapter's selected paths into the shared PictureStore.selectedPaths until that list
 * holds 9 entries, then closes the grid activity. A set finishPending flag causes an earlier
 * finish and is reset.
 */
package com.example.testpic;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/*
 * 完成按钮：把选中的图片路径加入 PictureStore.selectedPaths（最多 9 张）后关闭界面
 */
class ImageGridDoneListener implements View.OnClickListener {
	final ImageGridActivity activity;

	ImageGridDoneListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> arr = new ArrayList<String>();
		for (String value : activity.adapter.selectedPaths.values())
			arr.add(value);
		if (PictureStore.finishPending) {
			activity.finish();
			PictureStore.finishPending = false;
		}
		for (int i = 0; i < arr.size(); i++) {
			// Paths beyond the ninth are dropped, and because they come from a HashMap's values,
			// which ones are kept is not fixed.
			if (PictureStore.selectedPaths.size() < 9) {
				((List) PictureStore.selectedPaths)
						.add(arr.get(i));
			} else {
				break;
			}
		}
		activity.finish();
	}
}

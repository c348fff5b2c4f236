/*
 * On any item click, tells the adapter its data changed, so every visible cell re-binds from its
 * item's current isSelected flag.
 */
package com.example.testpic;

import android.view.View;
import android.widget.AdapterView;

/*
 * 点击网格项时刷新列表
 */
class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
	final ImageGridActivity activity;

	ImageGridItemClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.adapter.notifyDataSetChanged();
	}
}

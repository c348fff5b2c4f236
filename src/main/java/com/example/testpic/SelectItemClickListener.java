/*
 * Toggles one grid item's selection on tap. It updates the item's icon and background, the
 * adapter's selectedCount and selectedPaths, and notifies the count listener. Whether a new
 * selection is allowed depends on the paths already stored in PictureStore.selectedPaths plus the
 * items selected in this grid.
 */
package com.example.testpic;

import android.view.View;

/*
 * 点击缩略图切换选中状态
 */
class SelectItemClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;
	final int position;
	final ImageItem item;
	final ImageGridAdapter.ViewHolder holder;

	SelectItemClickListener(ImageGridAdapter adapter, int position, ImageItem item, 
			ImageGridAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		String path = adapter.items
				.get(position).imagePath;
		// With the limit at below 1, a new selection is allowed only when nothing is stored or
		// selected. For example, one stored path and zero selected gives 1, which falls to the
		// deselect-only branch.
		if (PictureStore.selectedPaths.size()
				+ adapter.selectedCount < 1) {
			item.isSelected = !item.isSelected;
			if (item.isSelected) {
				holder.selectedIcon
						.setImageResource(R.drawable.icon_data_select);
				holder.background
						.setBackgroundResource(R.drawable.bgd_relatly_line);
				adapter.selectedCount++;
				if (adapter.selectListener != null) {
					adapter.selectListener.onSelectedCountChanged(adapter.selectedCount);
				}
				// The path is both key and value, so the done listener gets the paths by reading
				// the map's values.
				adapter.selectedPaths.put(path, path);
			} else if (!item.isSelected) {
				holder.selectedIcon.setImageResource(-1);
				holder.background.setBackgroundColor(0x0);
				adapter.selectedCount--;
				if (adapter.selectListener != null) {
					adapter.selectListener.onSelectedCountChanged(adapter.selectedCount);
				}
				adapter.selectedPaths.remove(path);
			}
		}else if(PictureStore.selectedPaths.size()
				+ adapter.selectedCount < 1){
			return;
		} else {
			// Once that limit is reached, only deselection is possible.
			if (item.isSelected) {
				item.isSelected = !item.isSelected;
				holder.selectedIcon.setImageResource(-1);
				holder.background.setBackgroundColor(0x0);
				adapter.selectedCount--;
				if (adapter.selectListener != null) {
					adapter.selectListener.onSelectedCountChanged(adapter.selectedCount);
				}
				adapter.selectedPaths.remove(path);
			}else{
				return;
			}
		}
	}
}

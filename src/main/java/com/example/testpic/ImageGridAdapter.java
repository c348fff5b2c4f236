/*
 * Backs a grid of image items. Each cell shows a thumbnail loaded through a BitmapCache, plus a
 * selection icon and background drawn from the item's isSelected flag. The adapter holds the
 * shared selection state, selectedCount and selectedPaths. The per-cell SelectItemClickListener
 * updates that state on each tap, and the done listener reads it later. A registered
 * OnSelectCountListener is told when the count changes. Thumbnail loads finish in
 * ThumbnailLoadCallback, which matches each bitmap to its cell by the ImageView tag.
 */
package com.example.testpic;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {
	final String TAG = ImageGridAdapter.class.getSimpleName();
	Activity activity;
	List<ImageItem> items;
	BitmapCache thumbnailCache;
	OnSelectCountListener selectListener = null;
	private Handler handler;
	/**
	 * Each key is also its own value, so selecting the same path twice keeps one entry.
	 */
	Map<String, String> selectedPaths = new HashMap<String, String>();
	int selectedCount = 0;
	class ViewHolder {
		private ImageView thumbnail;
		ImageView selectedIcon;
		TextView background;
	}

	public ImageGridAdapter(Activity activity, List<ImageItem> items,
			Handler handler) {
		this.activity = activity;
		this.items = items;
		thumbnailCache = new BitmapCache();
		this.handler = handler;
	}

	public void setOnSelectCountListener(OnSelectCountListener listener) {
		this.selectListener = listener;
	}

	/**
	 * One callback is shared by every cell; it relies on the tag set in getView to tell which cell
	 * a bitmap belongs to.
	 */
	BitmapCache.BitmapLoadCallback thumbnailCallback = new ThumbnailLoadCallback(
			this);



	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view keeps its ViewHolder in the tag, so findViewById runs only when a new
		// cell is inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(activity, R.layout.item_image_grid, null);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
			holder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.isselected);
			holder.background = (TextView) convertView
					.findViewById(R.id.item_image_grid_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ImageItem item = items.get(position);
		// The tag is set before loading starts, so a bitmap that arrives after this view was
		// reused for another position no longer matches and is skipped.
		holder.thumbnail.setTag(item.imagePath);
		thumbnailCache.displayImage(holder.thumbnail, item.thumbnailPath,
				item.imagePath, thumbnailCallback);
		// Both branches set the icon and background, because a recycled view may still show the
		// previous item's selected look.
		if (item.isSelected) {
			holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
			holder.background.setBackgroundResource(R.drawable.bgd_relatly_line);
		} else {
			holder.selectedIcon.setImageResource(-1);
			holder.background.setBackgroundColor(0x0);
		}
		// A new listener is made on each bind and captures this position, item and holder, so a
		// tap acts on the item the cell currently shows.
		holder.thumbnail.setOnClickListener(new SelectItemClickListener(this, position, item, holder));
		return convertView;
	}

	public interface OnSelectCountListener {
		public void onSelectedCountChanged(int count);
	}
}

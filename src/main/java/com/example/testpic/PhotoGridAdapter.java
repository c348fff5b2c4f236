package com.example.testpic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;

/**
 * The chosen photos (PictureStore.bitmaps) as a grid, followed by an "add" cell while fewer than
 * 9 are chosen. update loads the paths not yet loaded, off the main thread, and shows each one
 * as it comes.
 */
public class PhotoGridAdapter extends BaseAdapter {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int cellSize;
	private boolean loading;

	public PhotoGridAdapter(Context context) {
		this.context = context;
		cellSize = (int) (80 * context.getResources().getDisplayMetrics().density);
	}

	public void update() {
		if (loading) {
			return;
		}
		loading = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (PictureStore.currentIndex < PictureStore.selectedPaths.size()) {
					String path = PictureStore.selectedPaths.get(PictureStore.currentIndex);
					try {
						android.graphics.Bitmap bitmap = PictureStore.loadBitmap(path);
						BitmapSaver.saveBitmap(bitmap, path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
						// Added once its copy is saved, so a failed save drops the photo and its path together.
						PictureStore.bitmaps.add(bitmap);
					} catch (IOException e) {
						e.printStackTrace();
						PictureStore.selectedPaths.remove(PictureStore.currentIndex);
						continue;
					}
					PictureStore.currentIndex++;
					notifyOnMainThread();
				}
				loading = false;
				notifyOnMainThread();
			}
		}).start();
	}

	private void notifyOnMainThread() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getCount() {
		int count = PictureStore.bitmaps.size();
		return count < 9 ? count + 1 : count;
	}

	@Override
	public Object getItem(int position) {
		return position < PictureStore.bitmaps.size() ? PictureStore.bitmaps.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		if (position < PictureStore.bitmaps.size()) {
			imageView.setImageBitmap(PictureStore.bitmaps.get(position));
		} else {
			imageView.setImageResource(android.R.drawable.ic_input_add);
		}
		return imageView;
	}
}

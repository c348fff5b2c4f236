package com.example.testpic;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Loads one picture for BitmapCache off the main thread: the thumbnail as it is, the original
 * scaled down (to the thumbnail path when there is one, else the original). The bitmap is cached
 * under the key, and the callback gets it on the main thread with the original path.
 */
class BitmapLoadThread extends Thread {
	final BitmapCache cache;
	final boolean compressed;
	final String thumbPath;
	final String originPath;
	final String key;
	final BitmapCache.BitmapLoadCallback callback;
	final ImageView imageView;

	BitmapLoadThread(BitmapCache cache, boolean compressed, String thumbPath, String originPath,
			String key, BitmapCache.BitmapLoadCallback callback, ImageView imageView) {
		this.cache = cache;
		this.compressed = compressed;
		this.thumbPath = thumbPath;
		this.originPath = originPath;
		this.key = key;
		this.callback = callback;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		try {
			bitmap = cache.decodeSampledBitmap(compressed ? thumbPath : originPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (bitmap == null && compressed && originPath != null) {
			try {
				bitmap = cache.decodeSampledBitmap(originPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		cache.putCache(key, bitmap);
		final Bitmap loaded = bitmap;
		if (callback != null) {
			cache.handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onBitmapLoaded(imageView, loaded, originPath);
				}
			});
		}
	}
}

/*
 * Loads image files into ImageViews through a memory cache of soft references keyed by file path.
 * On a miss it hands the work to a background BitmapLoadThread. displayImage prefers the
 * compressed path, falls back to the original path, and serves a cached bitmap at once. Otherwise
 * it clears the view and starts the thread with this cache, the callback and the view. putCache
 * adds entries to the same map, and decodeSampledBitmap shrinks a file until each side is at most
 * 256 px.
 */
package com.example.testpic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity {
	/**
	 * Bound to the looper of the thread that constructs this object.
	 */
	public Handler handler = new Handler();
	
	public final String TAG = BitmapCache.class.getSimpleName();

	/**
	 * Soft references let the garbage collector reclaim bitmaps under memory pressure, so a key
	 * that is present can still yield null from get().
	 */
	private HashMap<String, SoftReference<Bitmap>> memoryCache = new HashMap<String, SoftReference<Bitmap>>();
	

	/**
	 * Decodes in two passes: bounds only, then a real decode with a power-of-two inSampleSize.
	 * Example: a 1000x600 file reaches ratio 2 (250x150), so the sample size is 4.
	 */
	public Bitmap decodeSampledBitmap(String path) throws IOException {
		
		
		BufferedInputStream is2 = new BufferedInputStream(new FileInputStream(
				new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds the returned bitmap is null; only outWidth and outHeight are
		// filled in.
		Bitmap target = BitmapFactory.decodeStream(is2, null, options);
		is2.close();
		// Double the sample size until both sides fit within 256 px
		int ratio = 0;
		while ((options.outWidth >> ratio) > 256
				|| (options.outHeight >> ratio) > 256) {
			ratio++;
		}
		BitmapFactory.Options options2 = new BitmapFactory.Options();
		// A second stream is opened because the first one was consumed and closed by the bounds
		// pass.
		BufferedInputStream is = new BufferedInputStream(new FileInputStream(
				new File(path)));
		options2.inSampleSize = (int) Math.pow(2.0D, ratio);
		options2.inJustDecodeBounds = false;
		try {
			target = BitmapFactory.decodeStream(is, null, options2);
		} finally {
			is.close();
		}
		
		return target;
	}

	public void displayImage(ImageView imageView, String imgPath,
			String originPath, BitmapLoadCallback callback) {
		if (TextUtils.isEmpty(imgPath) && TextUtils.isEmpty(originPath)) {
			LogUtil.error(TAG, "no paths pass in");
			return;
		}
		String dirPath;
		boolean compressed = true;
		// imgPath wins when both are given; compressed records which path was chosen so the load
		// thread knows.
		if (!TextUtils.isEmpty(imgPath)) {
			dirPath = imgPath;
			compressed = true;
		} else if (!TextUtils.isEmpty(originPath)) {
			dirPath = originPath;
			compressed = false;
		} else {
			return;
		}
		SoftReference<Bitmap> wr;
		// A hit needs both a stored reference and a bitmap that has not been collected; a
		// collected entry falls through to a reload.
		if (memoryCache.containsKey(dirPath)
				&& (wr = memoryCache.get(dirPath)) != null) {
			Bitmap bmp = wr.get();
			if (bmp != null) {
				if (callback != null)
					callback.onBitmapLoaded(imageView, bmp, originPath);
				imageView.setImageBitmap(bmp);
				LogUtil.debug(TAG, "hit cache");
				return;
			}
		}
		// Clears the view so it does not keep showing a previous bitmap while the thread loads
		// this one.
		imageView.setImageBitmap(null);
		Thread t = new BitmapLoadThread(this, compressed, imgPath,
				originPath, dirPath, callback, imageView);
		t.start();
	}

	public void putCache(String key, Bitmap bmp) {
		// Empty keys and null bitmaps are ignored; an existing key is overwritten.
		if (TextUtils.isEmpty(key) || bmp == null)
			return;
		memoryCache.put(key, new SoftReference<Bitmap>(bmp));
	}

	/**
	 * On a cache hit, displayImage passes originPath as the single extra argument.
	 */
	public static interface BitmapLoadCallback {
		public void onBitmapLoaded(ImageView imageView, Bitmap bitmap,
				Object... argv);
	}
}

package com.example.testpic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos chosen for the form: their paths (from the album grid or the camera), the bitmaps
 * loaded from the first currentIndex of them, and a flag that makes the album grid's done button
 * only close it.
 */
public class PictureStore {
	/** At most 9 paths are kept. */
	public static List<String> selectedPaths = new ArrayList<String>();
	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/** How many of the paths have been loaded into bitmaps. */
	public static int currentIndex = 0;
	public static boolean finishPending = false;

	/**
	 * Decodes the picture, scaled down by powers of two until both sides are at most 1000 px.
	 */
	public static Bitmap loadBitmap(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("not a picture: " + path);
		}
		int sample = 1;
		while (options.outWidth / sample > 1000 || options.outHeight / sample > 1000) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			throw new IOException("cannot decode " + path);
		}
		return bitmap;
	}

	/** Forgets every chosen photo. */
	public static void clear() {
		selectedPaths.clear();
		bitmaps.clear();
		currentIndex = 0;
		finishPending = false;
	}
}

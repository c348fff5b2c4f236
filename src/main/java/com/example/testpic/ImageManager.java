/*
 * Builds the album list from the device's MediaStore images. A single query, newest first, is
 * grouped by folder name into albums of ImageItems. The class is a lazily created singleton, and
 * init must run before getAlbums, because getAlbums queries through the stored context.
 */
package com.example.testpic;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the MediaStore and groups them by folder into albums.
 */
public class ImageManager {
	private static ImageManager instance;
	/**
	 * Holds the application context rather than the caller's, so the singleton does not keep an
	 * activity alive.
	 */
	private Context context;

	/**
	 * One folder of pictures; path holds its pictures.
	 */
	public static class Album {
		public String name;
		public List<ImageItem> path = new ArrayList<ImageItem>();
	}

	public static synchronized ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	public void init(Context context) {
		// Only the first init stores a context; later calls are ignored.
		if (this.context == null) {
			this.context = context.getApplicationContext();
		}
	}

	/** The albums, in the order their newest pictures were added. */
	public List<Album> getAlbums() {
		// LinkedHashMap keeps albums in first-seen order. Because rows arrive newest first, rows
		// from folders A, B, A give albums A then B.
		Map<String, Album> albums = new LinkedHashMap<String, Album>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String path = cursor.getString(0);
					// A null folder name is a valid map key, so pictures without one are grouped
					// into a single album named null.
					String bucket = cursor.getString(1);
					Album album = albums.get(bucket);
					if (album == null) {
						album = new Album();
						album.name = bucket;
						albums.put(bucket, album);
					}
					ImageItem item = new ImageItem();
					item.imagePath = path;
					// The thumbnail path is set to the full image path, so both name the same
					// file.
					item.thumbnailPath = path;
					album.path.add(item);
				}
			} finally {
				// Closing in finally releases the cursor even if reading a row throws.
				cursor.close();
			}
		}
		return new ArrayList<Album>(albums.values());
	}
}

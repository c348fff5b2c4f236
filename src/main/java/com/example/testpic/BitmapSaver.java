package com.example.testpic;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps compressed copies of the chosen photos, as name + ".JPEG", in one folder on the external
 * storage; those copies are what the form uploads.
 */
public class BitmapSaver {
	public static String savePath = Environment.getExternalStorageDirectory() + "/formats/";

	public static void saveBitmap(Bitmap bitmap, String name) throws IOException {
		File dir = new File(savePath);
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + savePath);
		}
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".JPEG"));
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} finally {
			out.close();
		}
	}

	public static void deleteFile(String fileName) {
		File file = new File(savePath + fileName);
		if (file.isFile()) {
			file.delete();
		}
	}

	/** Deletes the folder's files and the folder. */
	public static void deleteDir() {
		File dir = new File(savePath);
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					file.delete();
				}
			}
		}
		dir.delete();
	}
}

/*
 * Runs on a background thread and walks PictureStore.selectedPaths starting at currentIndex. Each
 * path is decoded to a bitmap, added to PictureStore.bitmaps and saved under the file's base name.
 * The adapter's handler gets a what=1 message after each image and once more when the loop ends.
 */
package com.calrolix.dagps.adapter;

import android.graphics.Bitmap;

import com.example.testpic.BitmapSaver;
import com.example.testpic.PictureStore;

import java.io.IOException;

class PictureLoadTask implements Runnable{
	
	final PictureAdapter adapter;
	PictureLoadTask(PictureAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void run() {
		while(PictureStore.currentIndex!=PictureStore.selectedPaths.size()){
			try {

				String str=PictureStore.selectedPaths.get(PictureStore.currentIndex);
				System.out.println(str);
					//图片加载
					Bitmap bitmap=PictureStore.loadBitmap(str);
					PictureStore.bitmaps.add(bitmap);
					// The saved name is the text between the last slash and the last dot, so
					// /a/b/photo.jpg is saved as photo.
					BitmapSaver.saveBitmap(bitmap, ""+str.substring(str.lastIndexOf("/")+1, str.lastIndexOf(".")));
					// Advanced here after the bitmap is stored and saved, or in the catch on failure.
					PictureStore.currentIndex++;
					//	每加载完一张图，发送一张msg
					final android.os.Message msg = new android.os.Message();
					msg.what=1;
					adapter.handler.sendMessage(msg);
				
				
				
			} catch (IOException e) {
				e.printStackTrace();
				// Advancing on failure keeps the loop from retrying the same path forever.
				PictureStore.currentIndex++;
			}
		}
		final android.os.Message msg = new android.os.Message();
		msg.what=1;
		adapter.handler.sendMessage(msg);
	}

}

/*
 * Receives thumbnails finished by BitmapCache and sets a bitmap on its ImageView only when the tag
 * still equals the first extra parameter. It logs and skips null or mismatched results.
 */
package com.example.testpic;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.calrolix.ffb.desnutilslib.log.LogUtil;

/*
 * 缩略图加载完成回调：只在 ImageView 的 tag 与路径一致时显示
 */
class ThumbnailLoadCallback implements BitmapCache.BitmapLoadCallback {
	final ImageGridAdapter adapter;

	ThumbnailLoadCallback(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onBitmapLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
		if (imageView == null || bitmap == null) {
			LogUtil.log(adapter.TAG, "callback, bmp null");
			return;
		}
		String path = (String) params[0];
		if (path != null && path.equals((String) imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		} else {
			LogUtil.log(adapter.TAG, "callback, bmp not match");
		}
	}
}

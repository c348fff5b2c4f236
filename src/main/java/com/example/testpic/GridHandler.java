package com.example.testpic;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Messages of the album grid: 0 tells the user the most pictures that can be chosen.
 */
class GridHandler extends Handler {
	final ImageGridActivity activity;

	GridHandler(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			Toast.makeText(activity, "最多选择9张图片", Toast.LENGTH_SHORT).show();
		}
	}
}

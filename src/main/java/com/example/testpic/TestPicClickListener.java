/*
 * Handles the album button in the picture popup: it starts TestPicActivity from the stored
 * context, then dismisses the popup without waiting for any result.
 */
package com.example.testpic;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/*
 * 弹窗中的相册按钮：打开图片选择界面并关闭弹窗
 */
class TestPicClickListener implements View.OnClickListener {
	final SelectPicPopupWindow dialog;
	final Context context;

	TestPicClickListener(SelectPicPopupWindow dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context,TestPicActivity.class);
		context.startActivity(intent);
		dialog.dismiss();
	}
}

/*
 * Handles the camera button in the picture popup: it starts CameraAct from the stored context,
 * then dismisses the popup without waiting for any result.
 */
package com.example.testpic;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/*
 * 弹窗中的拍照按钮：打开相机界面并关闭弹窗
 */
class CameraClickListener implements View.OnClickListener {
	final SelectPicPopupWindow dialog;
	final Context context;

	CameraClickListener(SelectPicPopupWindow dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context,CameraAct.class);
		context.startActivity(intent);
		dialog.dismiss();
	}

}

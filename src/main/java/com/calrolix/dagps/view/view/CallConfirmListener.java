package com.calrolix.dagps.view.view;

import android.os.Handler;
import android.os.Message;

/**
 * Closes the seek bar's bubble when asked to (message 0).
 */
class CallConfirmListener extends Handler {
	final CustomSeekBar seekBar;

	CallConfirmListener(CustomSeekBar seekBar) {
		this.seekBar = seekBar;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && seekBar.popupWindow.isShowing()) {
			seekBar.popupWindow.dismiss();
		}
	}
}

package com.calrolix.dagps.view.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the bubble closes it; the touch is not consumed.
 */
class CallCancelListener implements View.OnTouchListener {
	final CustomSeekBar seekBar;

	CallCancelListener(CustomSeekBar seekBar) {
		this.seekBar = seekBar;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			seekBar.popupWindow.dismiss();
		}
		return false;
	}
}

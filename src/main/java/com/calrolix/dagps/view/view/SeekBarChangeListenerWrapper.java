/*
 * Sits between the seek bar and the caller's listener. A progress change or the start of a touch
 * places the popup above the thumb, and the end of a touch queues message 0 on the seek bar's
 * handler after a second. Each event then goes on to the wrapped listener when one was given.
 */
package com.calrolix.dagps.view.view;

import android.view.Gravity;
import android.widget.SeekBar;

/**
 * Shows the bubble over the thumb while the progress changes and closes it a second after the
 * drag ends; every event is then handed to the caller's listener, if any.
 */
class SeekBarChangeListenerWrapper implements SeekBar.OnSeekBarChangeListener {
	final CustomSeekBar seekBar;
	final SeekBar.OnSeekBarChangeListener listener;

	SeekBarChangeListenerWrapper(CustomSeekBar seekBar, SeekBar.OnSeekBarChangeListener listener) {
		this.seekBar = seekBar;
		this.listener = listener;
	}

	private void showPopover() {
		// Drops any delayed message 0 queued by onStopTrackingTouch, so the bubble is not closed
		// while the progress is still changing.
		seekBar.handler.removeMessages(0);
		if (seekBar.getWindowToken() == null) {
			// The bar is not attached to a window yet, so the popup cannot be shown.
			return;
		}
		int[] location = new int[2];
		seekBar.getLocationInWindow(location);
		// The popup's x depends on the bar, not on the progress: it is centred over the thumb's
		// half-width from the bar's left edge, plus the offset. The bubble itself moves inside it
		// in PopoverView, and the popup sits one popover height above the bar.
		int x = location[0] + seekBar.thumbWidth / 2 - seekBar.popoverWidth / 2 + seekBar.popupOffsetX;
		int y = location[1] - seekBar.popoverHeight + seekBar.popupOffsetY;
		if (seekBar.popupWindow.isShowing()) {
			// -1 keeps the current width and height.
			seekBar.popupWindow.update(x, y, -1, -1);
		} else {
			seekBar.popupWindow.showAtLocation(seekBar, Gravity.NO_GRAVITY, x, y);
		}
		// Redraws the content so the bubble follows the new progress.
		seekBar.contentView.invalidate();
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		showPopover();
		if (listener != null) {
			listener.onProgressChanged(bar, progress, fromUser);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		showPopover();
		if (listener != null) {
			listener.onStartTrackingTouch(bar);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		seekBar.handler.sendEmptyMessageDelayed(0, 1000);
		if (listener != null) {
			listener.onStopTrackingTouch(bar);
		}
	}
}

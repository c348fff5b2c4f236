/*
 * Draws the seek bar's bubble: the bubble bitmap slides along the track in proportion to the
 * progress, with the progress number centred in it; the text size comes from the seek bar's
 * popover height.
 */
package com.calrolix.dagps.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The bubble over the thumb: the bubble picture at the thumb's place with the progress in it.
 */
class PopoverView extends View {
	final CustomSeekBar seekBar;
	final Paint paint;

	PopoverView(CustomSeekBar seekBar, Context context, Paint paint) {
		super(context);
		this.seekBar = seekBar;
		this.paint = paint;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(seekBar.popoverHeight / 3f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A max of zero or less is treated as 1 to avoid dividing by zero.
		int max = seekBar.getMax() > 0 ? seekBar.getMax() : 1;
		// Example: a trackWidth of 300 and progress 25 of 100 give left 75.
		float left = seekBar.trackWidth * (float) seekBar.getProgress() / max;
		canvas.drawBitmap(seekBar.popoverBitmap, left, 0, null);
		canvas.drawText(String.valueOf(seekBar.getProgress()), left + seekBar.popoverWidth / 2f,
				seekBar.popoverHeight / 2f, paint);
	}
}

package com.calrolix.dagps.view.view;

import android.animation.ValueAnimator;

/**
 * Moves the seek bar along with its progress animation.
 */
class ProgressAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final CustomSeekBar seekBar;

	ProgressAnimatorUpdateListener(CustomSeekBar seekBar) {
		this.seekBar = seekBar;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		seekBar.setProgress((int) (float) (Float) animation.getAnimatedValue());
	}
}

package com.calrolix.dagps.view.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closes the bubble a second after a progress animation ends.
 */
class ProgressAnimatorListener extends AnimatorListenerAdapter {
	final CustomSeekBar seekBar;

	ProgressAnimatorListener(CustomSeekBar seekBar) {
		this.seekBar = seekBar;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		seekBar.handler.sendEmptyMessageDelayed(0, 1000);
	}
}

/*
 * Animator listener that writes each animated integer height into the given layout params and
 * reassigns them to the target view, so the view lays out again at that height.
 */
package com.calrolix.dagps.view.view;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final ViewGroup.LayoutParams layoutParams;
	final View target;
	final SwipeDismissListView listView;

	HeightUpdateListener(SwipeDismissListView aListView, ViewGroup.LayoutParams aLayoutParams, View aTarget) {
		this.listView = aListView;
		this.layoutParams = aLayoutParams;
		this.target = aTarget;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// The cast requires an animator built with integer values.
		layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
		target.setLayoutParams(layoutParams);
	}

}

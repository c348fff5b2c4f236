/*
 * Shows a frame-by-frame loading animation as the view's background, starting as soon as the view
 * is inflated from XML and stopping once the view becomes GONE.
 */
package com.example.ZhongxingLib.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.R;

public class ImgLoadingView extends ImageView {

	private AnimationDrawable loadingDrawable;

	public ImgLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		startLoading();
	}

	private void startLoading() {
		setBackgroundResource(R.drawable.loading);

		// The cast requires R.drawable.loading to be an animation-list, because getBackground
		// returns the drawable set on the line above.
		loadingDrawable = (AnimationDrawable) getBackground();
		loadingDrawable.start();
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Only GONE stops the animation; INVISIBLE leaves it running, and nothing in this class
		// restarts it when the view is shown again.
		if (visibility == View.GONE) {
			loadingDrawable.stop();
			LogUtil.debug("vivi", "changed");
		}
	}
}

/*
 * Handles a click on a banner page by reducing the pager position modulo the view count and asking
 * the adapter to open that banner.
 */
package com.calrolix.dagps.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener{
	
	private final BannerPagerAdapter2 adapter;
	private final int position;
	
	BannerClickListener(BannerPagerAdapter2 adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		int indexInViews = this.position%adapter.views.size();
		this.adapter.openBanner(indexInViews);
	}

}

/*
 * Pages through activity.pictures, loading each Picture's PicName into a PinchImageView through
 * the shared image loader. A new page loads with displayOptions; when it becomes primary it
 * reloads with cacheOptions. Destroyed pages return their view to pinchViews, where
 * instantiateItem takes it back. POSITION_NONE makes the pager rebuild every page after a data
 * change.
 */
package com.calrolix.dagps.view.act;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calrolix.dagps.view.view.ImageLoaderProvider;
import com.calrolix.dagps.view.view.PinchImageView;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Picture;

/**
 * Pager over activity.pictures that reuses PinchImageView instances through
 * activity.pinchViews.
 */
class ShowPagerAdapter extends PagerAdapter {

	final ShowAct activity;

	ShowPagerAdapter(ShowAct act) {
		activity = act;
	}

	@Override
	public int getCount() {
		return this.activity.pictures.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PinchImageView v ;
		// A recycled view is taken from the front of pinchViews and reset before it gets a new
		// image.
		if (activity.pinchViews.size() > 0) {
			v = (PinchImageView) activity.pinchViews.remove();
			v.reset();
		} else
			v = new PinchImageView(activity);
		ImageLoaderProvider.getImageLoader(activity.getApplicationContext())
				.displayImage(((Picture) activity.pictures.get(position)).PicName, v,
				activity.displayOptions);
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		final PinchImageView v = (PinchImageView) object;
		container.removeView(v);
		// The removed view is added to the back of the queue for later reuse.
		activity.pinchViews.add(v);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object is the view itself.
		return view == object;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		final PinchImageView v = (PinchImageView) object;
		// When the list becomes empty the viewer closes instead of indexing a missing position.
		if (activity.pictures.size() == 0) {
			activity.finish();
			return;
		}
		// Reloads the current page with cacheOptions and makes it the pager's main view.
		ImageLoaderProvider.getImageLoader(activity.getApplicationContext())
				.displayImage(((Picture) activity.pictures.get(position)).PicName, v,
				activity.cacheOptions);
		activity.viewPager.setMainPinchImageView(v);
	}

	@Override
	public int getItemPosition(Object object) {
		// Tells ViewPager that every page has changed, so notifyDataSetChanged destroys and
		// recreates the pages.
		return POSITION_NONE;
	}

}

/*
 * Drops the current picture from the viewer: it clears the pager's views, removes the item at the
 * current index, then tells the adapter the data changed.
 */
package com.calrolix.dagps.view.act;

class ShowRemovePageRunnable implements Runnable {

	private final ShowAct activity;

	ShowRemovePageRunnable(ShowAct act) {
		this.activity = act;
	}

	@Override
	public void run() {
		activity.viewPager.removeAllViews();
		activity.pictures.remove(activity.viewPager.getCurrentItem());
		activity.pagerAdapter.notifyDataSetChanged();
	}
}

/*
 * Swipe listener for the videos list whose two position callbacks both have empty bodies, so a
 * swipe triggers nothing here.
 */
package com.calrolix.dagps.view.act;

import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuListView;

class VideosSwipeListener implements SwipeMenuListView.b_2 {

    final VideosAct activity;

    VideosSwipeListener(VideosAct activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {

    }

    @Override
    public void b(int position) {

    }
}

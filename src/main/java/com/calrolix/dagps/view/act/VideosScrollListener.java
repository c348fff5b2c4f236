/*
 * Forwards scroll events to the video list view and requests the next page once the footer becomes
 * the last visible row. The request asks for 10 videos and passes the Time of the last loaded
 * video.
 */
package com.calrolix.dagps.view.act;

import android.widget.AbsListView;

import com.example.ZhongxingLib.entity.cloudsmarttrip.Video;

class VideosScrollListener implements AbsListView.OnScrollListener {
    final VideosAct activity;

    VideosScrollListener(VideosAct videosAct) {
        activity = videosAct;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.videoListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.videoListView.onScrollStateChanged(view, scrollState);

        if (activity.videos.size() == 0) {
            return;
        }

        boolean scrollEnd = false;
        // Any exception from the position lookup counts as not at the end, so no load starts.
        try {
            if (view.getPositionForView(activity.footerView) == view.getLastVisiblePosition()) {
                scrollEnd = true;
            }
        } catch (Exception e) {
            scrollEnd = false;
        }

        if (scrollEnd) {
            if (activity.videos.size() > 0) {
                // No request starts while the presenter reports loading. Clearing canLoadMore
                // marks the result as an append, so VideosLoadTask adds the videos instead of
                // replacing them.
                if (!activity.presenter.isLoading()) {
                    activity.canLoadMore = false;
                    activity.presenter.requestVideoList("10", Long.valueOf(((Video) activity.videos.get(activity.videos.size() - 1)).Time));
                }
            }
        }
    }
}
